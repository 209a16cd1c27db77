package com.beldavia.video;

public final class R {
    private R() {}

    public static final class color {
        public static final int background = 2131099690;
        public static final int blue = 2131099703;
        public static final int londing01 = 2131099837;
        public static final int londing02 = 2131099838;
        public static final int londing03 = 2131099839;
        public static final int text = 2131100031;
        public static final int trans = 2131100035;

        private color() {}
    }

    public static final class drawable {
        public static final int btn_selector = 2131230838;
        public static final int otherview_bg = 2131230938;
        public static final int rect_bg = 2131231004;
        public static final int switchvideo = 2131231009;
        public static final int video_loading = 2131231014;

        private drawable() {}
    }

    public static final class id {
        public static final int bScreen = 2131296358;
        public static final int cert_no = 2131296405;
        public static final int emp_name = 2131296500;
        public static final int emp_no = 2131296501;
        public static final int end_tip = 2131296509;
        public static final int lScreen = 2131296614;
        public static final int switchVideo = 2131296889;
        public static final int user_name = 2131297013;

        private id() {}
    }

    public static final class layout {
        public static final int beldavia_video = 2131492921;

        private layout() {}
    }

    public static final class string {
        public static final int beldavia_video = 2131755086;
        public static final int video_appid = 2131755231;

        private string() {}
    }
}
