// Stand-in for WeChat, the app that signs a user in and takes payments: it isn't on these machines. The phone hands
// it what the app sends to WeChat; it answers a sign-in with a code for this phone's WeChat account and a payment as
// not paid, back through the SDK's own channel to the app's wxapi activities. Only test code makes it answer paid;
// then it first tells the shop-server stand-in of this run, as WeChat Pay's server tells the merchant's.
package stub.wechat;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import stub.phone.ShopLink;

import static org.robolectric.Shadows.shadowOf;

public class WeChat {
    public static final String PACKAGE = "com.tencent.mm";
    /** The WeChat account signed in on this phone. */
    public static String openid = System.getProperty("wechat.openid", "wx-phone-user");
    private static int codes;

    /** Installs WeChat on the phone, so that the SDK finds it. */
    public static void install(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PACKAGE + ".plugin.wallet_index.ui.OrderHandlerUI");
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Answers what the app sent to WeChat; says what it did. */
    public static String answer(Application app, Intent sent) {
        Bundle extras = sent.getExtras();
        int command = extras == null ? 0 : extras.getInt("_wxapi_command_type");
        BaseResp resp;
        String entry;
        String told = "";
        if (command == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Req req = new SendAuth.Req(extras);
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = "wxcode-" + openid + "-" + (++codes);
            auth.state = req.state;
            auth.errCode = BaseResp.ErrCode.ERR_OK;
            resp = auth;
            entry = ".wxapi.WXEntryActivity";
        } else if (command == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayReq req = new PayReq();
            req.fromBundle(extras);
            PayResp pay = new PayResp();
            pay.prepayId = req.prepayId;
            pay.extData = req.extData;
            pay.errCode = payAnswer;
            if (payAnswer == BaseResp.ErrCode.ERR_OK) told = notifyShop(req);
            resp = pay;
            entry = ".wxapi.WXPayEntryActivity";
        } else {
            return "WeChat: nothing to answer";
        }
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + entry;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        return command == ConstantsAPI.COMMAND_SENDAUTH ? "WeChat: signed in as " + openid : payAnswer == BaseResp.ErrCode.ERR_OK ? "WeChat: paid; the shop answered " + told : "WeChat: payment not made (" + payAnswer + ")";
    }

    /** WeChat Pay's notice to the merchant's server, here a plain call to the shop stand-in of this run. Returns its answer. */
    private static String notifyShop(PayReq req) {
        return ShopLink.server == null ? "no shop stand-in in this run" : ShopLink.server.paid(req.partnerId, req.prepayId);
    }

    /** What a payment answers: not paid (the user cancels). Only test code changes it (ERR_OK: paid). */
    public static int payAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;
}
