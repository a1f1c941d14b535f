// A stand-in for the shop's server (not the real one): the few plain HTML pages it serves.
package stub.shop;

/** The user agreement and the small /sites/m/index.php information pages. */
final class Pages {
    private Pages() {
    }

    static String agreement(Shop shop) {
        StringBuilder b = new StringBuilder();
        b.append(head("用户协议"));
        b.append("<h1>").append(esc(shop.shopName)).append(" 用户协议</h1>");
        b.append("<p>本页由本地演示服务器提供，不是正式商城的协议文本。</p>");
        String[] items = {
                "注册与登录：您可以使用手机号和短信验证码、密码或微信登录。请妥善保管账号。",
                "订单与支付：下单后订单保持待付款状态，直到支付完成。",
                "隐私：我们只保存完成购物所需的信息（手机号、收货地址、量体数据）。",
                "服装券与云豆：服装券在有效期内使用；云豆可按规则兑换服装券。"};
        b.append("<ol>");
        for (String s : items) b.append("<li>").append(esc(s)).append("</li>");
        b.append("</ol></body></html>");
        return b.toString();
    }

    /** /sites/m/index.php?m=..&c=..&a=..: the points rule page, the invite page (a friend registers with the code) and the alteration intro page. */
    static String info(Req r) {
        String m = r.str("m"), a = r.str("a");
        StringBuilder b = new StringBuilder();
        if (m.equals("bonus")) return MineRoutes.sharePage(r);
        if (m.equals("invite")) {
            Shop.User inv = r.shop.userByInviteCode(r.str("invite_code"));
            b.append(head("邀请注册")).append("<h1>").append(esc(r.shop.shopName)).append("</h1><p>")
                    .append(esc(inv == null ? "欢迎注册。" : inv.name + " 邀请您注册，注册即得新人服装券。"))
                    .append("</p><p>邀请码：").append(esc(r.str("invite_code"))).append("</p><p>").append(esc(MineRoutes.inviteRegister(r)))
                    .append("</p><form method=\"get\"><input type=\"hidden\" name=\"m\" value=\"invite\"><input type=\"hidden\" name=\"a\" value=\"register\">")
                    .append("<input type=\"hidden\" name=\"invite_code\" value=\"").append(esc(r.str("invite_code")))
                    .append("\"><input name=\"mobile\" placeholder=\"手机号\" value=\"").append(esc(r.str("mobile")))
                    .append("\"><input name=\"code\" placeholder=\"验证码（空着则发送验证码）\"><button type=\"submit\">注册</button></form>");
            return b.append("</body></html>").toString();
        }
        if (m.equals("user")) {
            b.append(head("云豆规则")).append("<h1>云豆规则</h1><ul>");
            for (Shop.BonusType t : r.shop.bonusTypes) {
                b.append("<li>").append(esc(t.type_name)).append("：").append(t.points).append(" 云豆兑换 ")
                        .append(t.type_money).append(" 元服装券</li>");
            }
            b.append("</ul><p>好友消费后您可获得云豆。</p>");
        } else if (m.equals("clothing_cust")) {
            b.append(head("易改衣")).append("<h1>易改衣服务说明</h1><ol>");
            for (Shop.ReceiveType t : r.shop.receiveTypes) {
                b.append("<li>").append(esc(t.name)).append("：").append(esc(t.memo)).append("</li>");
            }
            b.append("</ol>");
        } else {
            b.append(head("页面")).append("<h1>").append(esc(a.isEmpty() ? "页面" : a)).append("</h1>");
        }
        return b.append("</body></html>").toString();
    }

    private static String head(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>";
    }

    static String esc(String s) {
        return J.nz(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
