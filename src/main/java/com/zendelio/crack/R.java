package com.zendelio.crack;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int fullscreenBackgroundColor = 2130969043;
        public static final int fullscreenTextColor = 2130969044;

        private attr() {
        }
    }

    public static final class color {
        public static final int almost_white = 2131099675;
        public static final int background = 2131099678;
        public static final int black = 2131099683;
        public static final int black_overlay = 2131099684;
        public static final int blue_copa = 2131099685;
        public static final int blue_copa_light = 2131099686;
        public static final int blue_screens = 2131099687;
        public static final int blue_text = 2131099688;
        public static final int colorAccent = 2131099729;
        public static final int colorPrimary = 2131099730;
        public static final int colorPrimaryDark = 2131099731;
        public static final int dark_blue_screens = 2131099743;
        public static final int dark_gray = 2131099744;
        public static final int dark_green = 2131099745;
        public static final int gray = 2131099800;
        public static final int gray_btn_volver = 2131099801;
        public static final int gray_button = 2131099802;
        public static final int gray_layout = 2131099803;
        public static final int gray_screens = 2131099804;
        public static final int gray_social = 2131099805;
        public static final int green_screens = 2131099806;
        public static final int light_blue_600 = 2131099809;
        public static final int light_blue_900 = 2131099810;
        public static final int light_blue_A200 = 2131099811;
        public static final int light_blue_A400 = 2131099812;
        public static final int light_gray_screens = 2131099813;
        public static final int orange_text = 2131099928;
        public static final int purple_200 = 2131099937;
        public static final int purple_500 = 2131099938;
        public static final int purple_700 = 2131099939;
        public static final int purple_button = 2131099940;
        public static final int red_offline = 2131099942;
        public static final int red_screens = 2131099943;
        public static final int teal_200 = 2131099956;
        public static final int teal_700 = 2131099957;
        public static final int white = 2131099962;
        public static final int yellow_screens = 2131099963;

        private color() {
        }
    }

    public static final class dimen {
        public static final int item_spacing = 2131165411;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ahora = 2131230812;
        public static final int ajustes = 2131230813;
        public static final int ajustes_servicio_google = 2131230814;
        public static final int azteca = 2131230817;
        public static final int bg_window = 2131230818;
        public static final int boton_canales = 2131230819;
        public static final int boton_chromecast = 2131230820;
        public static final int boton_entendido = 2131230821;
        public static final int boton_partidos = 2131230822;
        public static final int boton_siguiente = 2131230823;
        public static final int btn_conectar = 2131230828;
        public static final int btn_help = 2131230829;
        public static final int btn_move_help = 2131230830;
        public static final int btn_volver = 2131230835;
        public static final int button_shape = 2131230836;
        public static final int canales_vivo = 2131230837;
        public static final int chrombecast_build = 2131230894;
        public static final int chromecast = 2131230895;
        public static final int chromecast_explicacion = 2131230896;
        public static final int cn = 2131230897;
        public static final int conectado = 2131230917;
        public static final int encuentro = 2131230923;
        public static final int facebook = 2131231003;
        public static final int footbal_fans = 2131231004;
        public static final int google_play = 2131231005;
        public static final int ic_android = 2131231008;
        public static final int ic_baseline_cast_24 = 2131231011;
        public static final int ic_baseline_clear_24 = 2131231012;
        public static final int ic_clear = 2131231020;
        public static final int ic_corner = 2131231022;
        public static final int ic_launcher_background = 2131231058;
        public static final int ic_launcher_foreground = 2131231059;
        public static final int img_refresh2 = 2131231208;
        public static final int instagram = 2131231209;
        public static final int logo = 2131231210;
        public static final int mnc_crash = 2131231248;
        public static final int modo_invitado = 2131231249;
        public static final int opcion_2 = 2131231302;
        public static final int opcion_3 = 2131231303;
        public static final int opcion_4 = 2131231304;
        public static final int opciones_cast = 2131231305;
        public static final int partidos_vivo = 2131231306;
        public static final int pelota = 2131231307;
        public static final int people_sub_2 = 2131231308;
        public static final int play_store = 2131231309;
        public static final int smart_house = 2131231351;
        public static final int splash = 2131231352;
        public static final int telefon = 2131231353;
        public static final int telemundo = 2131231354;
        public static final int tn = 2131231356;
        public static final int top_background = 2131231359;
        public static final int top_background_2 = 2131231360;
        public static final int tv_conectar = 2131231361;
        public static final int twitter = 2131231362;
        public static final int uso_compartido = 2131231363;
        public static final int whatsapp = 2131231364;

        private drawable() {
        }
    }

    public static final class font {
        public static final int bebas_neue = 2131296256;
        public static final int roboto_medium = 2131296257;
        public static final int roboto_regular = 2131296259;

        private font() {
        }
    }

    public static final class id {
        public static final int bottomCardView = 2131361908;
        public static final int btnBack = 2131361920;
        public static final int btnDisconnect = 2131361921;
        public static final int btnHelp = 2131361922;
        public static final int btnReintentar = 2131361923;
        public static final int btn_conectar = 2131361924;
        public static final int btn_entendido = 2131361925;
        public static final int btn_left = 2131361926;
        public static final int btn_no = 2131361927;
        public static final int btn_right = 2131361928;
        public static final int btn_yes = 2131361929;
        public static final int cardView2 = 2131361940;
        public static final int cardViewImage = 2131361941;
        public static final int cardViewbtnConectar = 2131361942;
        public static final int cardViewbtnEntendido = 2131361943;
        public static final int cardViewbtnHelp = 2131361944;
        public static final int cardViewbtnLeft = 2131361945;
        public static final int cardViewbtnRight = 2131361946;
        public static final int channeltxt = 2131361977;
        public static final int chromecastView = 2131361986;
        public static final int exoPlayerView = 2131362058;
        public static final int exoPlayerView2 = 2131362059;
        public static final int guideline3 = 2131362141;
        public static final int helpLayout = 2131362143;
        public static final int imageView2 = 2131362158;
        public static final int imageView3 = 2131362159;
        public static final int imageView4 = 2131362160;
        public static final int imageView5 = 2131362161;
        public static final int imgBackground = 2131362162;
        public static final int imgCast = 2131362163;
        public static final int imgChromecast = 2131362164;
        public static final int img_dialog = 2131362165;
        public static final int img_facebook = 2131362166;
        public static final int img_icon = 2131362167;
        public static final int img_instagram = 2131362168;
        public static final int img_twitter = 2131362169;
        public static final int img_view = 2131362170;
        public static final int img_view_soccer = 2131362171;
        public static final int img_whatsapp = 2131362172;
        public static final int llContent = 2131362196;
        public static final int llError = 2131362197;
        public static final int llProgress = 2131362198;
        public static final int llSuccess = 2131362199;
        public static final int media_route_menu_item = 2131362226;
        public static final int middleCardView = 2131362229;
        public static final int noInternetCardView = 2131362327;
        public static final int pantalla0 = 2131362345;
        public static final int pantalla1 = 2131362346;
        public static final int pantalla2 = 2131362347;
        public static final int pantalla3 = 2131362348;
        public static final int pantalla4 = 2131362349;
        public static final int pantalla5 = 2131362350;
        public static final int pantalla6 = 2131362351;
        public static final int pantalla7 = 2131362352;
        public static final int play_store = 2131362365;
        public static final int progressBar = 2131362370;
        public static final int rvContent = 2131362385;
        public static final int rvDevices = 2131362386;
        public static final int rvUrl = 2131362387;
        public static final int rv_channel = 2131362388;
        public static final int rv_playlist = 2131362389;
        public static final int scroll_text = 2131362399;
        public static final int splash = 2131362435;
        public static final int textChannel = 2131362487;
        public static final int textView = 2131362494;
        public static final int textView3 = 2131362495;
        public static final int textViewDay = 2131362496;
        public static final int textview_info = 2131362509;
        public static final int topCardView = 2131362527;
        public static final int tv_amigos = 2131362538;
        public static final int txtDeviceName = 2131362539;
        public static final int txtStatus = 2131362540;
        public static final int txtStatus2 = 2131362541;
        public static final int txtSubtitle = 2131362542;
        public static final int txtTimer = 2131362543;
        public static final int txtTitle = 2131362544;
        public static final int txtTitle2 = 2131362545;
        public static final int web_view = 2131362562;
        public static final int web_view2 = 2131362563;
        public static final int web_view_twitch = 2131362564;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_cast = 2131558428;
        public static final int activity_help = 2131558429;
        public static final int activity_open_screen_share = 2131558430;
        public static final int activity_play_list = 2131558431;
        public static final int activity_splash = 2131558432;
        public static final int activity_video_view = 2131558433;
        public static final int activity_video_view_2 = 2131558434;
        public static final int bottom_cardview_layout = 2131558436;
        public static final int card_item = 2131558439;
        public static final int custom_dialog = 2131558447;
        public static final int device_item = 2131558463;
        public static final int general_item = 2131558475;
        public static final int recycler_view_layout = 2131558561;
        public static final int show_item = 2131558565;
        public static final int title_item = 2131558582;
        public static final int title_item_channel = 2131558583;
        public static final int webview = 2131558584;
        public static final int webview2 = 2131558585;
        public static final int webviewtwitch = 2131558586;

        private layout() {
        }
    }

    public static final class menu {
        public static final int expanded_controller = 2131623936;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886122;
        public static final int gcm_defaultSenderId = 2131886266;
        public static final int google_api_key = 2131886267;
        public static final int google_app_id = 2131886268;
        public static final int google_crash_reporting_api_key = 2131886269;
        public static final int google_storage_bucket = 2131886270;
        public static final int play_store = 2131886394;
        public static final int project_id = 2131886395;
        public static final int title_activity_fullscreen = 2131886407;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme_NoActionBar = 2131951624;
        public static final int Button_White = 2131951845;
        public static final int DialogStyle = 2131951854;
        public static final int ThemeOverlay_Futbolero_FullscreenContainer = 2131952188;
        public static final int Theme_FutbolTV = 2131952122;
        public static final int Theme_FutbolTV_Fullscreen = 2131952123;
        public static final int Widget_Theme_FutbolTV_ActionBar_Fullscreen = 2131952438;
        public static final int Widget_Theme_FutbolTV_ButtonBar_Fullscreen = 2131952439;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FullscreenAttrs = {attr.fullscreenBackgroundColor, attr.fullscreenTextColor};
        public static final int FullscreenAttrs_fullscreenBackgroundColor = 0;
        public static final int FullscreenAttrs_fullscreenTextColor = 1;

        private styleable() {
        }
    }
}
