package com.ixnofen.app;

public final class R {
    private R() {}

    public static final class array {
        public static int store_rules = 0x7f030000;

        private array() {}
    }

    public static final class color {
        public static int ic_launcher_background = 0x7f060035;

        public static int nova_bg_dark = 0x7f060044;

        public static int nova_bg_light = 0x7f060045;

        public static int nova_blue = 0x7f060046;

        public static int nova_cyan = 0x7f060047;

        public static int nova_orange = 0x7f060048;

        public static int nova_purple = 0x7f060049;

        public static int nova_red = 0x7f06004a;

        public static int nova_surface_dark = 0x7f06004b;

        public static int nova_surface_light = 0x7f06004c;

        private color() {}
    }

    public static final class drawable {
        public static int branding_logo = 0x7f08004f;

        public static int header_logo = 0x7f080058;

        public static int splash_logo = 0x7f08006c;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;

        public static int ic_launcher_foreground = 0x7f0d0001;

        public static int ic_launcher_round = 0x7f0d0002;

        private mipmap() {}
    }

    public static final class string {
        public static int ad_space = 0x7f0e001b;

        public static int all_apps = 0x7f0e001c;

        public static int app_name = 0x7f0e001e;

        public static int author = 0x7f0e001f;

        public static int back = 0x7f0e0020;

        public static int back_to_login = 0x7f0e0021;

        public static int cache_cleared = 0x7f0e0022;

        public static int cancel = 0x7f0e002a;

        public static int categories = 0x7f0e002b;

        public static int changelog = 0x7f0e002c;

        public static int create_account = 0x7f0e002f;

        public static int date = 0x7f0e0030;

        public static int description = 0x7f0e0033;

        public static int details = 0x7f0e0034;

        public static int download = 0x7f0e0035;

        public static int download_complete = 0x7f0e0036;

        public static int download_failed = 0x7f0e0037;

        public static int download_history = 0x7f0e0038;

        public static int downloading = 0x7f0e0039;

        public static int error_account_blocked = 0x7f0e003b;

        public static int error_email_invalid = 0x7f0e003c;

        public static int error_email_taken = 0x7f0e003d;

        public static int error_generic = 0x7f0e003e;

        public static int error_invalid_credentials = 0x7f0e003f;

        public static int error_network = 0x7f0e0040;

        public static int error_no_account = 0x7f0e0041;

        public static int error_password_short = 0x7f0e0042;

        public static int error_user_exists = 0x7f0e0043;

        public static int error_username_short = 0x7f0e0044;

        public static int error_username_taken = 0x7f0e0045;

        public static int explore_screen = 0x7f0e003a;

        public static int favorite = 0x7f0e0046;

        public static int favorites = 0x7f0e0047;

        public static int featured = 0x7f0e0048;

        public static int guest_user = 0x7f0e0049;

        public static int install = 0x7f0e004c;

        public static int installed = 0x7f0e004d;

        public static int lang_arabic = 0x7f0e004e;

        public static int lang_english = 0x7f0e004f;

        public static int lang_portuguese = 0x7f0e0050;

        public static int lang_spanish = 0x7f0e0051;

        public static int last_added = 0x7f0e0052;

        public static int latest_updates = 0x7f0e0053;

        public static int libraries_subtitle = 0x7f0e0054;

        public static int loading = 0x7f0e0055;

        public static int login_button = 0x7f0e0056;

        public static int login_password_hint = 0x7f0e0057;

        public static int login_register_prompt = 0x7f0e0058;

        public static int login_title = 0x7f0e0059;

        public static int login_user_hint = 0x7f0e005a;

        public static int logout = 0x7f0e005b;

        public static int menu = 0x7f0e0095;

        public static int most_downloaded = 0x7f0e0096;

        public static int nav_account = 0x7f0e0097;

        public static int nav_apps = 0x7f0e0098;

        public static int nav_explore = 0x7f0e0099;

        public static int nav_favorites = 0x7f0e009a;

        public static int nav_home = 0x7f0e009b;

        public static int nav_library = 0x7f0e009c;

        public static int nav_settings = 0x7f0e009d;

        public static int nav_updates = 0x7f0e009e;

        public static int no_apps_in_section = 0x7f0e00a0;

        public static int no_apps_yet = 0x7f0e00a1;

        public static int no_category = 0x7f0e00a2;

        public static int no_downloads = 0x7f0e00a3;

        public static int no_favorites = 0x7f0e00a4;

        public static int no_installed = 0x7f0e00a5;

        public static int no_results = 0x7f0e00a6;

        public static int no_updates = 0x7f0e00a7;

        public static int notification_update_body = 0x7f0e00a9;

        public static int notification_update_title = 0x7f0e00aa;

        public static int offline = 0x7f0e00ab;

        public static int password_mismatch = 0x7f0e00ac;

        public static int pause = 0x7f0e00ad;

        public static int permissions = 0x7f0e00ae;

        public static int profile_device_id = 0x7f0e00af;

        public static int profile_email = 0x7f0e00b0;

        public static int profile_name = 0x7f0e00b1;

        public static int recent = 0x7f0e00b4;

        public static int register_button = 0x7f0e00b5;

        public static int register_confirm_password = 0x7f0e00b6;

        public static int register_email = 0x7f0e00b7;

        public static int register_title = 0x7f0e00b8;

        public static int register_username = 0x7f0e00b9;

        public static int resume = 0x7f0e00ba;

        public static int retry = 0x7f0e00bb;

        public static int rules_accept = 0x7f0e00bc;

        public static int rules_reject = 0x7f0e00bd;

        public static int rules_title = 0x7f0e00be;

        public static int screenshots = 0x7f0e00bf;

        public static int search_hint = 0x7f0e00c0;

        public static int search_min_chars = 0x7f0e00c2;

        public static int see_more = 0x7f0e00c3;

        public static int select_language = 0x7f0e00c4;

        public static int settings_about = 0x7f0e00c6;

        public static int settings_clear_cache = 0x7f0e00c7;

        public static int settings_language = 0x7f0e00c8;

        public static int settings_licenses = 0x7f0e00c9;

        public static int settings_theme = 0x7f0e00ca;

        public static int settings_wifi_only = 0x7f0e00cb;

        public static int share = 0x7f0e00cc;

        public static int share_store_text = 0x7f0e00cd;

        public static int share_text = 0x7f0e00ce;

        public static int show_password = 0x7f0e00cf;

        public static int size = 0x7f0e00d0;

        public static int sort_by = 0x7f0e00d1;

        public static int sort_date = 0x7f0e00d2;

        public static int sort_name = 0x7f0e00d3;

        public static int sort_popularity = 0x7f0e00d4;

        public static int sort_size = 0x7f0e00d5;

        public static int sort_version = 0x7f0e00d6;

        public static int speed = 0x7f0e00d7;

        public static int tagline = 0x7f0e00de;

        public static int theme_dark = 0x7f0e00e0;

        public static int theme_light = 0x7f0e00e1;

        public static int theme_system = 0x7f0e00e2;

        public static int time_remaining = 0x7f0e00e3;

        public static int unfavorite = 0x7f0e00e6;

        public static int update = 0x7f0e00e7;

        public static int update_all = 0x7f0e00e8;

        public static int updates_available = 0x7f0e00e9;

        public static int version = 0x7f0e00ea;

        public static int version_history = 0x7f0e00eb;

        private string() {}
    }

    public static final class style {
        public static int Theme_IxnoFen = 0x7f0f010f;

        private style() {}
    }

    public static final class xml {
        public static int file_paths = 0x7f110000;

        public static int network_security_config = 0x7f110001;

        private xml() {}
    }
}
