package com.misania.wefczs.pinhaopin;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static int colorPrimary = 0x7f060044;
        public static int colorPrimaryDark = 0x7f060045;
        public static int iconBackground = 0x7f0600f5;
        public static int splashscreen_background = 0x7f060332;
    }
    public static final class drawable {
        private drawable() {}
        public static int assets_images_bill_airticket = 0x7f08005b;
        public static int assets_images_bill_asset_transfer = 0x7f08005c;
        public static int assets_images_bill_bill_top_bg = 0x7f08005d;
        public static int assets_images_bill_chat_group = 0x7f08005e;
        public static int assets_images_bill_consumption = 0x7f08005f;
        public static int assets_images_bill_dig = 0x7f080060;
        public static int assets_images_bill_exchange = 0x7f080061;
        public static int assets_images_bill_gongxianzhi = 0x7f080062;
        public static int assets_images_bill_haodian1 = 0x7f080063;
        public static int assets_images_bill_oil = 0x7f080064;
        public static int assets_images_bill_phone_recharge = 0x7f080065;
        public static int assets_images_bill_ppz = 0x7f080066;
        public static int assets_images_bill_shop_jd = 0x7f080067;
        public static int assets_images_bill_shop_pdd = 0x7f080068;
        public static int assets_images_bill_shop_tb = 0x7f080069;
        public static int assets_images_bill_tab_bg = 0x7f08006a;
        public static int assets_images_bill_tc_hotel = 0x7f08006b;
        public static int assets_images_bill_tccx = 0x7f08006c;
        public static int assets_images_bill_trainticket = 0x7f08006d;
        public static int assets_images_bill_voucher1 = 0x7f08006e;
        public static int assets_images_bill_zuanshi = 0x7f08006f;
        public static int assets_images_chat_btnemo = 0x7f080070;
        public static int assets_images_chat_btnkeyboard = 0x7f080071;
        public static int assets_images_chat_btnplus = 0x7f080072;
        public static int assets_images_chat_btnvoice = 0x7f080073;
        public static int assets_images_default = 0x7f080074;
        public static int assets_images_delete = 0x7f080075;
        public static int assets_images_haohao_default = 0x7f080076;
        public static int assets_images_head_1 = 0x7f080077;
        public static int assets_images_home_activity1 = 0x7f080078;
        public static int assets_images_home_activitydetail1 = 0x7f080079;
        public static int assets_images_home_activitydetail2 = 0x7f08007a;
        public static int assets_images_home_auction = 0x7f08007b;
        public static int assets_images_home_icon_home_sousuo = 0x7f08007c;
        public static int assets_images_home_ppz_banner = 0x7f08007d;
        public static int assets_images_home_ribbon = 0x7f08007e;
        public static int assets_images_home_stars = 0x7f08007f;
        public static int assets_images_icon = 0x7f080080;
        public static int assets_images_icon_cart = 0x7f080081;
        public static int assets_images_icon_cart2 = 0x7f080082;
        public static int assets_images_icon_chat = 0x7f080083;
        public static int assets_images_icon_chat2 = 0x7f080084;
        public static int assets_images_icon_home = 0x7f080085;
        public static int assets_images_icon_home2 = 0x7f080086;
        public static int assets_images_icon_order = 0x7f080087;
        public static int assets_images_icon_order2 = 0x7f080088;
        public static int assets_images_icon_profile = 0x7f080089;
        public static int assets_images_icon_profile2 = 0x7f08008a;
        public static int assets_images_icon_small = 0x7f08008b;
        public static int assets_images_mall_instantretail = 0x7f08008c;
        public static int assets_images_mall_recommend = 0x7f08008d;
        public static int assets_images_net_error = 0x7f08008e;
        public static int assets_images_pay_bind = 0x7f08008f;
        public static int assets_images_pay_wechat = 0x7f080090;
        public static int assets_images_pay_yinlian = 0x7f080091;
        public static int assets_images_phone_bill_note = 0x7f080092;
        public static int assets_images_poster_1 = 0x7f080093;
        public static int assets_images_poster_2 = 0x7f080094;
        public static int assets_images_profile_add_teacher = 0x7f080095;
        public static int assets_images_profile_addshopfailnote = 0x7f080096;
        public static int assets_images_profile_avatar = 0x7f080097;
        public static int assets_images_profile_bankcard = 0x7f080098;
        public static int assets_images_profile_businessicon = 0x7f080099;
        public static int assets_images_profile_cash = 0x7f08009a;
        public static int assets_images_profile_changephone1 = 0x7f08009b;
        public static int assets_images_profile_consumepoint1 = 0x7f08009c;
        public static int assets_images_profile_crowninactive = 0x7f08009d;
        public static int assets_images_profile_dae = 0x7f08009e;
        public static int assets_images_profile_default_avatar = 0x7f08009f;
        public static int assets_images_profile_diamond = 0x7f0800a0;
        public static int assets_images_profile_duanxin = 0x7f0800a1;
        public static int assets_images_profile_fankui = 0x7f0800a2;
        public static int assets_images_profile_fansicon = 0x7f0800a3;
        public static int assets_images_profile_fansinvite = 0x7f0800a4;
        public static int assets_images_profile_gongxian = 0x7f0800a5;
        public static int assets_images_profile_hat = 0x7f0800a6;
        public static int assets_images_profile_invite_code = 0x7f0800a7;
        public static int assets_images_profile_invitebusiness1 = 0x7f0800a8;
        public static int assets_images_profile_largeorder = 0x7f0800a9;
        public static int assets_images_profile_liaotian = 0x7f0800aa;
        public static int assets_images_profile_meraccount = 0x7f0800ab;
        public static int assets_images_profile_merchant = 0x7f0800ac;
        public static int assets_images_profile_neonarrowbg = 0x7f0800ad;
        public static int assets_images_profile_nofans = 0x7f0800ae;
        public static int assets_images_profile_notification = 0x7f0800af;
        public static int assets_images_profile_partner1 = 0x7f0800b0;
        public static int assets_images_profile_partner2 = 0x7f0800b1;
        public static int assets_images_profile_phone = 0x7f0800b2;
        public static int assets_images_profile_profile_bg = 0x7f0800b3;
        public static int assets_images_profile_receiptname = 0x7f0800b4;
        public static int assets_images_profile_setting = 0x7f0800b5;
        public static int assets_images_profile_star = 0x7f0800b6;
        public static int assets_images_profile_top_bg = 0x7f0800b7;
        public static int assets_images_profile_vip = 0x7f0800b8;
        public static int assets_images_profile_weirenzheng = 0x7f0800b9;
        public static int assets_images_profile_wenjuan = 0x7f0800ba;
        public static int assets_images_profile_xueyuan = 0x7f0800bb;
        public static int assets_images_profile_yirenzheng = 0x7f0800bc;
        public static int assets_images_shop_dache = 0x7f0800bd;
        public static int assets_images_shop_dianfei = 0x7f0800be;
        public static int assets_images_shop_dj = 0x7f0800bf;
        public static int assets_images_shop_dsp = 0x7f0800c0;
        public static int assets_images_shop_gongxiangdianshang = 0x7f0800c1;
        public static int assets_images_shop_huafei = 0x7f0800c2;
        public static int assets_images_shop_jiayou = 0x7f0800c3;
        public static int assets_images_shop_jingdongicon = 0x7f0800c4;
        public static int assets_images_shop_minenode = 0x7f0800c5;
        public static int assets_images_shop_minenode_cover = 0x7f0800c6;
        public static int assets_images_shop_nearmall = 0x7f0800c7;
        public static int assets_images_shop_orderform = 0x7f0800c8;
        public static int assets_images_shop_pdd = 0x7f0800c9;
        public static int assets_images_shop_pddicon = 0x7f0800ca;
        public static int assets_images_shop_pddredenvbg = 0x7f0800cb;
        public static int assets_images_shop_ppmall = 0x7f0800cc;
        public static int assets_images_shop_redenvelopebg = 0x7f0800cd;
        public static int assets_images_shop_rewarrd = 0x7f0800ce;
        public static int assets_images_shop_search = 0x7f0800cf;
        public static int assets_images_shop_shoplist = 0x7f0800d0;
        public static int assets_images_shop_subtract = 0x7f0800d1;
        public static int assets_images_shop_taobao = 0x7f0800d2;
        public static int assets_images_shop_taobaoad = 0x7f0800d3;
        public static int assets_images_shop_taobaoad1 = 0x7f0800d4;
        public static int assets_images_shop_taobaoad2 = 0x7f0800d5;
        public static int assets_images_shop_taobaoicon = 0x7f0800d6;
        public static int assets_images_shop_taobaoredenvbg = 0x7f0800d7;
        public static int assets_images_take_photo = 0x7f0800d8;
        public static int assets_images_task_gift = 0x7f0800d9;
        public static int ic_launcher_background = 0x7f080235;
        public static int node_modules_bang88_reactnativeultimatelistview_src_downarrow = 0x7f080396;
        public static int node_modules_exporouter_assets_error = 0x7f080397;
        public static int node_modules_exporouter_assets_file = 0x7f080398;
        public static int node_modules_exporouter_assets_forward = 0x7f080399;
        public static int node_modules_exporouter_assets_pkg = 0x7f08039a;
        public static int node_modules_exporouter_assets_sitemap = 0x7f08039b;
        public static int node_modules_exporouter_assets_unmatched = 0x7f08039c;
        public static int node_modules_reactnavigation_elements_lib_commonjs_assets_backicon = 0x7f08039d;
        public static int node_modules_reactnavigation_elements_lib_commonjs_assets_backiconmask = 0x7f08039e;
        public static int node_modules_reactnavigation_elements_lib_commonjs_assets_clearicon = 0x7f08039f;
        public static int node_modules_reactnavigation_elements_lib_commonjs_assets_closeicon = 0x7f0803a0;
        public static int node_modules_reactnavigation_elements_lib_commonjs_assets_searchicon = 0x7f0803a1;
        public static int rn_edit_text_material = 0x7f0803b4;
        public static int splashscreen_logo = 0x7f0803cc;
    }
    public static final class id {
        private id() {}
        public static int btn_back = 0x7f0a0112;
        public static int button = 0x7f0a0117;
        public static int empty_message = 0x7f0a0281;
        public static int fl_container = 0x7f0a02d7;
        public static int fl_countDown = 0x7f0a02d9;
        public static int menu_favorites = 0x7f0a0602;
        public static int menu_history = 0x7f0a0603;
        public static int rcvList = 0x7f0a0779;
        public static int splash_ad_container = 0x7f0a0834;
        public static int text_home = 0x7f0a0870;
        public static int toolbar = 0x7f0a08c0;
        public static int toolbar_r_title = 0x7f0a08c1;
        public static int toolbar_title = 0x7f0a08c2;
        public static int top = 0x7f0a08c3;
    }
    public static final class integer {
        private integer() {}
        public static int react_native_dev_server_port = 0x7f0b0039;
    }
    public static final class layout {
        private layout() {}
        public static int activity_dp = 0x7f0d001e;
        public static int activity_drama = 0x7f0d001f;
        public static int activity_drama_home = 0x7f0d0021;
        public static int activity_favor = 0x7f0d0022;
        public static int activity_history = 0x7f0d0023;
        public static int activity_splash = 0x7f0d0027;
        public static int activity_wxpay_entry = 0x7f0d0028;
        public static int item_favor_list = 0x7f0d00a2;
    }
    public static final class menu {
        private menu() {}
        public static int toolbar_menu = 0x7f0e0001;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0f0012;
        public static int ic_launcher_foreground = 0x7f0f0013;
    }
    public static final class raw {
        private raw() {}
        public static int assets_fonts_spacemonoregular = 0x7f110000;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign = 0x7f110003;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_entypo = 0x7f110004;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_evilicons = 0x7f110005;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_feather = 0x7f110006;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome = 0x7f110007;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_brands = 0x7f110008;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_regular = 0x7f110009;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome5_solid = 0x7f11000a;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_brands = 0x7f11000b;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_regular = 0x7f11000c;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontawesome6_solid = 0x7f11000d;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_fontisto = 0x7f11000e;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_foundation = 0x7f11000f;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons = 0x7f110010;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialcommunityicons = 0x7f110011;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_materialicons = 0x7f110012;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_octicons = 0x7f110013;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_simplelineicons = 0x7f110014;
        public static int node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_zocial = 0x7f110015;
    }
    public static final class string {
        private string() {}
        public static int app_name = 0x7f120022;
        public static int expo_runtime_version = 0x7f12018f;
        public static int expo_splash_screen_resize_mode = 0x7f120190;
        public static int expo_splash_screen_status_bar_translucent = 0x7f120191;
        public static int expo_system_ui_user_interface_style = 0x7f120192;
    }
    public static final class style {
        private style() {}
        public static int AppTheme = 0x7f13000b;
        public static int BorderlessButton = 0x7f13011f;
        public static int ResetEditText = 0x7f130199;
        public static int Theme_App_SplashScreen = 0x7f13026c;
    }
    public static final class xml {
        private xml() {}
        public static int file_paths = 0x7f150003;
        public static int omni_file_paths = 0x7f15000b;
        public static int omni_gdt_file_paths = 0x7f15000c;
    }
}
