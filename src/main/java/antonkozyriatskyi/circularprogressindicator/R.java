package antonkozyriatskyi.circularprogressindicator;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int direction = 2130968847;
        public static final int dotColor = 2130968853;
        public static final int dotWidth = 2130968854;
        public static final int drawDot = 2130968858;
        public static final int enableProgressAnimation = 2130968879;
        public static final int fillBackground = 2130968920;
        public static final int formattingPattern = 2130968954;
        public static final int gradientEndColor = 2130968959;
        public static final int gradientType = 2130968960;
        public static final int progressBackgroundColor = 2130969234;
        public static final int progressBackgroundStrokeWidth = 2130969235;
        public static final int progressCap = 2130969238;
        public static final int progressColor = 2130969239;
        public static final int progressStrokeWidth = 2130969240;
        public static final int startAngle = 2130969299;
        public static final int textColor = 2130969384;
        public static final int textSize = 2130969391;

        private attr() {
        }
    }

    public static final class id {
        public static final int butt = 2131296366;
        public static final int clockwise = 2131296388;
        public static final int counterclockwise = 2131296397;
        public static final int linear = 2131296496;
        public static final int no_gradient = 2131296574;
        public static final int radial = 2131296601;
        public static final int round = 2131296611;
        public static final int sweep = 2131296671;

        private id() {
        }
    }

    public static final class styleable {
        public static final int CircularProgressIndicator_direction = 0;
        public static final int CircularProgressIndicator_dotColor = 1;
        public static final int CircularProgressIndicator_dotWidth = 2;
        public static final int CircularProgressIndicator_drawDot = 3;
        public static final int CircularProgressIndicator_enableProgressAnimation = 4;
        public static final int CircularProgressIndicator_fillBackground = 5;
        public static final int CircularProgressIndicator_formattingPattern = 6;
        public static final int CircularProgressIndicator_gradientEndColor = 7;
        public static final int CircularProgressIndicator_gradientType = 8;
        public static final int CircularProgressIndicator_indicatorDirectionCircular = 9;
        public static final int CircularProgressIndicator_indicatorInset = 10;
        public static final int CircularProgressIndicator_indicatorSize = 11;
        public static final int CircularProgressIndicator_progressBackgroundColor = 12;
        public static final int CircularProgressIndicator_progressBackgroundStrokeWidth = 13;
        public static final int CircularProgressIndicator_progressCap = 14;
        public static final int CircularProgressIndicator_progressColor = 15;
        public static final int CircularProgressIndicator_progressStrokeWidth = 16;
        public static final int CircularProgressIndicator_startAngle = 17;
        public static final int CircularProgressIndicator_textColor = 18;
        public static final int CircularProgressIndicator_textSize = 19;
        public static final int[] CircularProgressIndicator = {2130968847, 2130968853, 2130968854, 2130968858, 2130968879, 2130968920, 2130968954, 2130968959, 2130968960, 2130968994, 2130968996, 2130968997, 2130969234, 2130969235, 2130969238, 2130969239, 2130969240, 2130969299, 2130969384, 2130969391};

        private styleable() {
        }
    }
}
