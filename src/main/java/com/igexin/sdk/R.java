package com.igexin.sdk;

public final class R {
	public static final class layout {
		public static final int getui_notification = 2130968643;
		public static final int increment_popup_dialog = 2130968668;
		public static final int notification_inc = 2130968747;
	}
	public static final class id {
		public static final int app_name_title = 2131624362;
		public static final int app_logo =2131624363;
		public static final int app_logo_province =2131624364;
		public static final int app_name = 2131624365;
		public static final int app_version= 2131624366;
		public static final int app_size = 2131624367;
		public static final int app_need_size = 2131624368;
		public static final int app_progress = 2131624369;
		public static final int click_upload =2131624370;
		public static final int upload_status = 2131624371;
		public static final int update = 2131624372;
		public static final int update_msg =2131624373;
		public static final int update_msg1 = 2131624374;
		public static final int update_msg2 = 2131624375;
		public static final int down_click_linearLayout =2131624376;
		public static final int other_operation =2131624377;
		public static final int manage_app = 2131624378;
		public static final int wifi_download =2131624379;
		public static final int next_time = 2131624380;
		public static final int click_down =2131624381;
		public static final int click_down_img =2131624382;
		public static final int maybe = 2131624383;
		// recommend
		public static final int maybe_list = 2131624384;
		public static final int m_background =2131624361;
		public static final int recommend_lin1 =2131624385;
		public static final int recommend_logo1 = 2131624386;
		public static final int rec_install1 = 2131624387;
		public static final int recommend_pro1 = 2131624388;
		public static final int status1 = 2131624389;
		public static final int recommend1 = 2131624390;
		public static final int recommend_lin2 = 2131624391;
		public static final int recommend_logo2 = 2131624392;
		public static final int rec_install2 =2131624393;
		public static final int recommend_pro2 = 2131624394;
		public static final int status2 = 2131624395;
		public static final int recommend2 = 2131624396;
		public static final int recommend_lin3 = 2131624397;
		public static final int recommend_logo3 = 2131624398;
		public static final int rec_install3 = 2131624399;
		public static final int recommend_pro3 = 2131624400;
		public static final int status3 = 2131624401;
		public static final int recommend3 =2131624402;
		public static final int recommend_lin4 = 2131624403;
		public static final int recommend_logo4 =2131624404;
		public static final int rec_install4 = 2131624405;
		public static final int recommend_pro4 = 2131624406;
		public static final int status4 = 2131624407;
		public static final int recommend4 =2131624408;
		public static final int close = 2131624409;
		
		// layout_getui_notification resource
        public static final int getui_notification_headsup = 2131624246;
        public static final int getui_notification_bg = 2131624230;
        public static final int getui_headsup_banner = 2131624247;
        public static final int getui_notification_icon = 2131624231;
        public static final int getui_bigview_expanded = 2131624244;
        public static final int getui_notification_date = 2131624232;
        public static final int getui_bigview_banner = 2131624245;
        public static final int getui_notification_icon2 = 2131624233;
        public static final int getui_notification__style2_title = 2131624238;
        public static final int getui_notification_style1 = 2131624234;
        public static final int getui_notification_style2 = 2131624237;
        public static final int getui_notification_style1_title = 2131624235;
        public static final int getui_notification_style3 = 2131624239;
        public static final int getui_notification_style1_content = 2131624236;
        public static final int getui_notification_style3_content = 2131624240;
        public static final int getui_notification_style4 = 2131624241;
        public static final int getui_notification_download_progressbar = 2131624243;
        public static final int getui_notification_download_content = 2131624242;

        //layout_getui_big_note resource 
        public static final int getui_big_default_Content = 2131624255;
        public static final int getui_big_notification = 2131624260;
        public static final int getui_big_notification_icon = 2131624257;
        public static final int getui_big_notification_date = 2131624258;
        public static final int getui_big_notification_icon2 = 2131624259;
        public static final int getui_big_notification_title = 2131624261;
        public static final int getui_big_notification_title_center = 2131624262;
        public static final int getui_big_notification_content = 2131624263;
        public static final int getui_big_defaultView = 2131624256;
        public static final int getui_big_imageView_headsup = 2131624253;
        public static final int getui_big_text_headsup = 2131624254;
        public static final int getui_big_bigview_defaultView = 2131624264;
        public static final int getui_big_imageView_headsup2 = 2131624248;
        public static final int getui_big_bigtext_defaultView = 2131624265;

        public static final int getui_icon_headsup= 2131624249;
        //getui_title_headsup
        public static final int getui_title_headsup = 2131624250;
        //getui_time_headsup	
        public static final int getui_time_headsup = 2131624251;
        //getui_message_headsup
        public static final int getui_message_headsup = 2131624252;

		//android下载apk包对应的控件
		//download_layout
		public static final int download_layout = 2131624739;
		//status
		public static final int status =2131624740;
		//status_img
		public static final int status_img = 2131624741;
		//status_txt
		public static final int status_txt = 2131624742;
		public static final int download_app_name = 2131624743;
		public static final int download_app_version = 2131624744;		
		public static final int downlaod_progress_horizontal = 2131624745;
		//setup_layout
		public static final int setup_layout = 2131624746;
		public static final int setup_app_name = 2131624747;
		public static final int setup_app_version = 2131624748;
		public static final int setup_message =2131624749;
		public static final int setup_icon = 2131624750;
		public static final int setup_text = 2131624751;	
		
		//notification_layout
		public static final int notification_layout = 2131624727;
		//notification_icon 
		public static final int notification_icon = 2131624728;
		//notification_right
		public static final int notification_right = 2131624729;
		//notification_right_left
		public static final int notification_right_left = 2131624730;
		//notification_right_top_left
		public static final int notification_right_top_left = 2131624731;
		//notification_name 
		public static final int notification_name = 2131624732;
		//notification_version
		public static final int notification_version = 2131624733;
		//notification_right_under_left 
		public static final int notification_right_under_left = 2131624734;
		//notification_fullsize 
		public static final int notification_fullsize = 2131624735;
		//notification_diffsize 
		public static final int notification_diffsize = 2131624736;
		//notification_update_icon
		public static final int notification_update_icon = 2131624737;
		//notification_update_text
		public static final int notification_update_text = 2131624738;
		//notification_background
		public static final int notification_background = 2131624726;
	}
}
