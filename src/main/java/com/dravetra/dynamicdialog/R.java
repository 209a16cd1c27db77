package com.dravetra.dynamicdialog;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int dynamicdialog_animation_in = 2130772000;
        public static final int dynamicdialog_animation_out = 2130772001;
        public static final int dynamicdialog_error_frame_in = 2130772002;
        public static final int dynamicdialog_error_x_in = 2130772003;
        public static final int dynamicdialog_success_bow_roate = 2130772004;
        public static final int dynamicdialog_success_left_mask_layout = 2130772005;
        public static final int dynamicdialog_success_right_mask_layout = 2130772006;

        private anim() {
        }
    }

    public static final class attr {
        public static final int circleColor = 2130968764;
        public static final int fromDeg = 2130969029;
        public static final int pivotX = 2130969433;
        public static final int pivotY = 2130969434;
        public static final int rollType = 2130969741;
        public static final int toDeg = 2130970037;

        private attr() {
        }
    }

    public static final class color {
        public static final int content_textColor = 2131099746;
        public static final int dynamicdialog_background_color = 2131099791;
        public static final int dynamicdialog_transparent = 2131099792;
        public static final int error_stroke_color = 2131099796;
        public static final int gray_btn_bg_color = 2131099805;
        public static final int gray_btn_bg_pressed_color = 2131099806;
        public static final int red_btn_bg_color = 2131100006;
        public static final int red_btn_bg_pressed_color = 2131100007;
        public static final int success_stroke_color = 2131100022;
        public static final int trans_success_stroke_color = 2131100036;
        public static final int warning_stroke_color = 2131100041;

        private color() {
        }
    }

    public static final class dimen {
        public static final int btn_margin = 2131165267;
        public static final int button_marginTop = 2131165268;
        public static final int cancle_button_height = 2131165269;
        public static final int cancle_button_width = 2131165270;
        public static final int common_circle_width = 2131165276;
        public static final int content_marginTop = 2131165284;
        public static final int content_textSize = 2131165285;
        public static final int dialog_height = 2131165336;
        public static final int dialog_marginTop = 2131165337;
        public static final int dialog_width = 2131165338;
        public static final int progress_circle_radius = 2131166151;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int dynamicdialog_background_gray_button = 2131230853;
        public static final int dynamicdialog_background_red_button = 2131230854;
        public static final int dynamicdialog_bg = 2131230855;
        public static final int dynamicdialog_error_center_x = 2131230856;
        public static final int dynamicdialog_error_circle = 2131230857;
        public static final int dynamicdialog_success_bow = 2131230858;
        public static final int dynamicdialog_success_circle = 2131230859;
        public static final int dynamicdialog_warning_circle = 2131230860;
        public static final int dynamicdialog_warning_sigh = 2131230861;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_cancle = 2131296383;
        public static final int btn_confirm = 2131296384;
        public static final int error_frame = 2131296512;
        public static final int error_x = 2131296513;
        public static final int fl_content = 2131296534;
        public static final int mask_left = 2131296652;
        public static final int mask_right = 2131296653;
        public static final int progress_circle = 2131296785;
        public static final int st_view = 2131296874;
        public static final int success_frame = 2131296887;
        public static final int tv_content = 2131296966;
        public static final int warning_frame = 2131297038;
        public static final int x = 2131297044;
        public static final int y = 2131297048;
        public static final int z = 2131297049;

        private id() {
        }
    }

    public static final class layout {
        public static final int dynamicdialog_error = 2131492946;
        public static final int dynamicdialog_loading = 2131492947;
        public static final int dynamicdialog_succcess = 2131492948;
        public static final int dynamicdialog_warn = 2131492949;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755068;

        private string() {
        }
    }

    public static final class style {
        public static final int dynamic_dialog = 2131821397;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ProgressCircle_circleColor = 0;
        public static final int[] ProgressCircle = {2130968764};
        public static final int Rotate3dAnimation_fromDeg = 0;
        public static final int Rotate3dAnimation_pivotX = 1;
        public static final int Rotate3dAnimation_pivotY = 2;
        public static final int Rotate3dAnimation_rollType = 3;
        public static final int Rotate3dAnimation_toDeg = 4;
        public static final int[] Rotate3dAnimation = {2130969029, 2130969433, 2130969434, 2130969741, 2130970037};

        private styleable() {
        }
    }
}
