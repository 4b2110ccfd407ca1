package valmerex.android.colregs;

public final class R {
    private R() {
    }

    public static final class color {
        public static int accept_button = 2131034139;
        public static int black = 2131034146;
        public static int day_header_bg = 2131034155;
        public static int day_part_bg = 2131034156;
        public static int day_popmenu = 2131034157;
        public static int day_rule = 2131034158;
        public static int day_sec = 2131034159;
        public static int day_toc_bg = 2131034160;
        public static int decline_button = 2131034161;
        public static int grey_color = 2131034173;
        public static int night_part_bg = 2131034188;
        public static int night_popmenu = 2131034189;
        public static int night_rule = 2131034190;
        public static int night_sec = 2131034191;
        public static int white = 2131034216;

        private color() {
        }
    }

    public static final class dimen {
        public static int action_bar_title = 2131099729;
        public static int action_bar_width = 2131099730;
        public static int margin_general = 2131099763;
        public static int margin_left = 2131099764;
        public static int margin_left_right_top_icon = 2131099765;
        public static int margin_rule_style_general = 2131099766;
        public static int margin_top = 2131099767;
        public static int margin_top_policy = 2131099768;
        public static int padding = 2131099784;
        public static int padding_general = 2131099785;
        public static int radius = 2131099786;
        public static int text_size = 2131099787;
        public static int text_size_policy = 2131099788;
        public static int text_size_top = 2131099789;
        public static int text_size_top_policy = 2131099790;
        public static int text_size_version = 2131099791;
        public static int text_size_version_policy = 2131099792;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int appicon = 2131165264;
        public static int appiconwbg = 2131165265;
        public static int back = 2131165266;
        public static int bt_logo = 2131165268;
        public static int home = 2131165284;
        public static int home_night = 2131165285;
        public static int ic_launcher_background = 2131165286;
        public static int ic_launcher_foreground = 2131165287;
        public static int imo_black = 2131165288;
        public static int imo_white = 2131165289;
        public static int moon = 2131165290;
        public static int partbutton = 2131165303;
        public static int partbuttonnight = 2131165304;
        public static int search = 2131165305;
        public static int search_night = 2131165306;
        public static int sun = 2131165307;
        public static int threedot = 2131165309;

        private drawable() {
        }
    }

    public static final class id {
        public static int appIcon = 2131230795;
        public static int cmdBack = 2131230827;
        public static int home = 2131230876;
        public static int imgBT = 2131230886;
        public static int imgIMO = 2131230887;
        public static int img_menu = 2131230888;
        public static int label1 = 2131230896;
        public static int linear_layout = 2131230903;
        public static int llANX = 2131230906;
        public static int llMain = 2131230907;
        public static int llPA = 2131230908;
        public static int llPB = 2131230909;
        public static int llPC = 2131230910;
        public static int llPD = 2131230911;
        public static int llPE = 2131230912;
        public static int llPF = 2131230913;
        public static int llToolbar = 2131230914;
        public static int lvResult = 2131230915;
        public static int relative_layout = 2131230950;
        public static int scroll = 2131230957;
        public static int search = 2131230961;
        public static int sun_moon = 2131231002;
        public static int txtANX = 2131231032;
        public static int txtANXA = 2131231033;
        public static int txtANXB = 2131231034;
        public static int txtANXC = 2131231035;
        public static int txtANXD = 2131231036;
        public static int txtCount = 2131231037;
        public static int txtPA = 2131231038;
        public static int txtPB = 2131231039;
        public static int txtPB1 = 2131231040;
        public static int txtPB3 = 2131231041;
        public static int txtPBS3 = 2131231042;
        public static int txtPC = 2131231043;
        public static int txtPD = 2131231044;
        public static int txtPE = 2131231045;
        public static int txtPF = 2131231046;
        public static int txtR1 = 2131231047;
        public static int txtR10 = 2131231048;
        public static int txtR11 = 2131231049;
        public static int txtR12 = 2131231050;
        public static int txtR13 = 2131231051;
        public static int txtR14 = 2131231052;
        public static int txtR15 = 2131231053;
        public static int txtR16 = 2131231054;
        public static int txtR17 = 2131231055;
        public static int txtR18 = 2131231056;
        public static int txtR19 = 2131231057;
        public static int txtR2 = 2131231058;
        public static int txtR20 = 2131231059;
        public static int txtR21 = 2131231060;
        public static int txtR22 = 2131231061;
        public static int txtR23 = 2131231062;
        public static int txtR24 = 2131231063;
        public static int txtR25 = 2131231064;
        public static int txtR26 = 2131231065;
        public static int txtR27 = 2131231066;
        public static int txtR28 = 2131231067;
        public static int txtR29 = 2131231068;
        public static int txtR3 = 2131231069;
        public static int txtR30 = 2131231070;
        public static int txtR31 = 2131231071;
        public static int txtR32 = 2131231072;
        public static int txtR33 = 2131231073;
        public static int txtR34 = 2131231074;
        public static int txtR35 = 2131231075;
        public static int txtR36 = 2131231076;
        public static int txtR37 = 2131231077;
        public static int txtR38 = 2131231078;
        public static int txtR39 = 2131231079;
        public static int txtR4 = 2131231080;
        public static int txtR40 = 2131231081;
        public static int txtR41 = 2131231082;
        public static int txtR5 = 2131231083;
        public static int txtR6 = 2131231084;
        public static int txtR7 = 2131231085;
        public static int txtR8 = 2131231086;
        public static int txtR9 = 2131231087;
        public static int txtSpace = 2131231088;
        public static int txtSub = 2131231089;
        public static int txtTOC = 2131231090;
        public static int txtTitle = 2131231091;
        public static int txtVersion = 2131231092;
        public static int wvHTML = 2131231110;

        private id() {
        }
    }

    public static final class layout {
        public static int actionbar = 2131427356;
        public static int actionbar_general = 2131427357;
        public static int activity_main = 2131427358;
        public static int general = 2131427360;
        public static int general_night = 2131427361;
        public static int list_row = 2131427362;
        public static int search = 2131427369;
        public static int searchable = 2131427370;
        public static int web_view = 2131427375;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_main_day_mode = 2131492864;
        public static int menu_main_night_mode = 2131492865;
        public static int menu_main_without_home_day_mode = 2131492866;
        public static int menu_main_without_home_night_mode = 2131492867;
        public static int menu_main_without_home_no_mode = 2131492868;
        public static int menu_main_without_home_no_mode_night = 2131492869;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class string {
        public static int ANX = 2131623936;
        public static int AnnexI = 2131623937;
        public static int AnnexII = 2131623938;
        public static int AnnexIII = 2131623939;
        public static int AnnexIV = 2131623940;
        public static int AppIconDesc = 2131623941;
        public static int FullTitle = 2131623942;
        public static int PA = 2131623943;
        public static int PB = 2131623944;
        public static int PBS1 = 2131623945;
        public static int PBS2 = 2131623946;
        public static int PBS3 = 2131623947;
        public static int PC = 2131623948;
        public static int PD = 2131623949;
        public static int PE = 2131623950;
        public static int PF = 2131623951;
        public static int R1 = 2131623952;
        public static int R10 = 2131623953;
        public static int R11 = 2131623954;
        public static int R12 = 2131623955;
        public static int R13 = 2131623956;
        public static int R14 = 2131623957;
        public static int R15 = 2131623958;
        public static int R16 = 2131623959;
        public static int R17 = 2131623960;
        public static int R18 = 2131623961;
        public static int R19 = 2131623962;
        public static int R2 = 2131623963;
        public static int R20 = 2131623964;
        public static int R21 = 2131623965;
        public static int R22 = 2131623966;
        public static int R23 = 2131623967;
        public static int R24 = 2131623968;
        public static int R25 = 2131623969;
        public static int R26 = 2131623970;
        public static int R27 = 2131623971;
        public static int R28 = 2131623972;
        public static int R29 = 2131623973;
        public static int R3 = 2131623974;
        public static int R30 = 2131623975;
        public static int R31 = 2131623976;
        public static int R32 = 2131623977;
        public static int R33 = 2131623978;
        public static int R34 = 2131623979;
        public static int R35 = 2131623980;
        public static int R36 = 2131623981;
        public static int R37 = 2131623982;
        public static int R38 = 2131623983;
        public static int R39 = 2131623984;
        public static int R4 = 2131623985;
        public static int R40 = 2131623986;
        public static int R41 = 2131623987;
        public static int R5 = 2131623988;
        public static int R6 = 2131623989;
        public static int R7 = 2131623990;
        public static int R8 = 2131623991;
        public static int R9 = 2131623992;
        public static int SearchHint = 2131623993;
        public static int TOC = 2131623994;
        public static int TitleSub = 2131623995;
        public static int after = 2131624023;
        public static int app_name = 2131624025;
        public static int app_ver = 2131624026;
        public static int btlogo = 2131624027;
        public static int day_mode = 2131624028;
        public static int default_web_client_id = 2131624029;
        public static int firebase_database_url = 2131624030;
        public static int gcm_defaultSenderId = 2131624031;
        public static int google_api_key = 2131624032;
        public static int google_app_id = 2131624033;
        public static int google_crash_reporting_api_key = 2131624034;
        public static int google_storage_bucket = 2131624035;
        public static int home = 2131624036;
        public static int imologo = 2131624037;
        public static int night_mode = 2131624038;
        public static int project_id = 2131624039;
        public static int search = 2131624040;

        private string() {
        }
    }

    public static final class style {
        public static int AppFullScreenTheme = 2131689477;
        public static int AppFullScreenThemeNight = 2131689478;
        public static int AppTheme = 2131689479;
        public static int ButtonStyle = 2131689636;
        public static int MyAlertDialogStyle = 2131689644;
        public static int PartStyle = 2131689645;
        public static int PartStyleNight = 2131689646;
        public static int PopupMenu = 2131689657;
        public static int RuleStyle = 2131689675;
        public static int RuleStyleNight = 2131689676;
        public static int SecStyle = 2131689677;
        public static int SecStyleNight = 2131689678;
        public static int SplashTheme = 2131689679;
        public static int TextAppearance = 2131689680;
        public static int TextAppearanceNight = 2131689737;

        private style() {
        }
    }
}
