package com.example.smartbattery;

public final class R {
    private R() {}

    public static final class dimen {
        public static int expanded_padding_end = 0x7f040007;
        public static int expanded_padding_top = 0x7f040008;
        public static int expanded_vertical_spacing = 0x7f040009;
        public static int padding_high = 0x7f040019;
        public static int padding_large = 0x7f04001a;
        public static int padding_medium = 0x7f04001b;
        public static int padding_small = 0x7f04001c;
        public static int padding_xlarge = 0x7f04001d;
        public static int padding_xsmall = 0x7f04001e;
        public static int progress_indicator_corner_radius = 0x7f04001f;
        public static int progress_indicator_height = 0x7f040020;
        public static int thickness_divider = 0x7f040021;

        private dimen() {}
    }

    public static final class drawable {
        public static int baseline_battery_0_bar_24 = 0x7f050000;
        public static int battery = 0x7f050001;
        public static int ic_charging = 0x7f050008;
        public static int ic_launcher_background = 0x7f050009;
        public static int ic_launcher_foreground = 0x7f05000a;
        public static int ic_notifications = 0x7f05000b;
        public static int img_battery00 = 0x7f05000c;
        public static int img_battery05 = 0x7f05000d;
        public static int img_battery10 = 0x7f05000e;
        public static int img_battery100 = 0x7f05000f;
        public static int img_battery15 = 0x7f050010;
        public static int img_battery20 = 0x7f050011;
        public static int img_battery25 = 0x7f050012;
        public static int img_battery30 = 0x7f050013;
        public static int img_battery35 = 0x7f050014;
        public static int img_battery40 = 0x7f050015;
        public static int img_battery45 = 0x7f050016;
        public static int img_battery50 = 0x7f050017;
        public static int img_battery55 = 0x7f050018;
        public static int img_battery60 = 0x7f050019;
        public static int img_battery65 = 0x7f05001a;
        public static int img_battery70 = 0x7f05001b;
        public static int img_battery75 = 0x7f05001c;
        public static int img_battery80 = 0x7f05001d;
        public static int img_battery81 = 0x7f05001e;
        public static int img_battery82 = 0x7f05001f;
        public static int img_battery83 = 0x7f050020;
        public static int img_battery84 = 0x7f050021;
        public static int img_battery85 = 0x7f050022;
        public static int img_battery86 = 0x7f050023;
        public static int img_battery87 = 0x7f050024;
        public static int img_battery88 = 0x7f050025;
        public static int img_battery89 = 0x7f050026;
        public static int img_battery90 = 0x7f050027;
        public static int img_battery91 = 0x7f050028;
        public static int img_battery92 = 0x7f050029;
        public static int img_battery93 = 0x7f05002a;
        public static int img_battery94 = 0x7f05002b;
        public static int img_battery95 = 0x7f05002c;
        public static int img_battery96 = 0x7f05002d;
        public static int img_battery97 = 0x7f05002e;
        public static int img_battery98 = 0x7f05002f;
        public static int img_battery99 = 0x7f050030;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f090000;
        public static int ic_launcher_round = 0x7f090001;

        private mipmap() {}
    }

    public static final class plurals {
        public static int levels = 0x7f0a0000;

        private plurals() {}
    }

    public static final class raw {
        public static int camomillo = 0x7f0b0000;

        private raw() {}
    }

    public static final class string {
        public static int app_name = 0x7f0c0001;
        public static int back_button = 0x7f0c0003;
        public static int cancel = 0x7f0c000b;
        public static int charge_now = 0x7f0c0004;
        public static int choose_day = 0x7f0c000d;
        public static int choose_pickup_level = 0x7f0c000c;
        public static int clear_list = 0x7f0c000e;
        public static int current_level = 0x7f0c000f;
        public static int eighty = 0x7f0c0013;
        public static int eighty_five_level = 0x7f0c0014;
        public static int eighty_level = 0x7f0c0015;
        public static int eightyfive = 0x7f0c0016;
        public static int error_applying_level = 0x7f0c0017;
        public static int error_reset_level_value = 0x7f0c0018;
        public static int explanation_for_special_use = 0x7f0c0019;
        public static int five_levels_down = 0x7f0c001b;
        public static int five_levels_up = 0x7f0c001c;
        public static int formatted_level = 0x7f0c001a;
        public static int indicator_name = 0x7f0c001d;
        public static int invalid_input_data_provided = 0x7f0c001e;
        public static int level = 0x7f0c001f;
        public static int level_option = 0x7f0c0020;
        public static int level_result = 0x7f0c0021;
        public static int max_progress = 0x7f0c005b;
        public static int new_level_order = 0x7f0c005d;
        public static int next = 0x7f0c005e;
        public static int ninety = 0x7f0c005f;
        public static int ninety_five_level = 0x7f0c0060;
        public static int ninety_level = 0x7f0c0061;
        public static int ninetyfive = 0x7f0c0062;
        public static int one_level_up = 0x7f0c0063;
        public static int one_levels_down = 0x7f0c0022;
        public static int order_details = 0x7f0c0064;
        public static int order_levels = 0x7f0c0065;
        public static int progress_percentage = 0x7f0c0066;
        public static int requested_level = 0x7f0c0069;
        public static int seventy_five_level = 0x7f0c006b;
        public static int seventyfive = 0x7f0c006c;
        public static int smart_battery = 0x7f0c006d;
        public static int start = 0x7f0c006f;
        public static int stop_charge = 0x7f0c0074;
        public static int ten_levels_down = 0x7f0c0070;
        public static int ten_levels_up = 0x7f0c0071;

        private string() {}
    }

    public static final class style {
        public static int Theme_SmartBattery = 0x7f0d0009;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 0x7f0f0000;
        public static int data_extraction_rules = 0x7f0f0001;

        private xml() {}
    }
}
