/*
 * Holds a slide list under a data object, each slide carrying only a photo with a url; this is a
 * narrower shape than HomeData's slides, which also have a url of their own. Reading an image
 * means getData().getPlayer().get(i).getPhoto().getUrl(), and any step can be null if it was never
 * set.
 */
package com.telvifen.highclothesshopping.modle;

import java.util.List;

public class HomeLoop {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PlayerBean> player;

        public List<PlayerBean> getPlayer() {
            return player;
        }

        public void setPlayer(List<PlayerBean> player) {
            this.player = player;
        }

        public static class PlayerBean {
            private PhotoBean photo;

            public PhotoBean getPhoto() {
                return photo;
            }

            public void setPhoto(PhotoBean photo) {
                this.photo = photo;
            }

            public static class PhotoBean {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
