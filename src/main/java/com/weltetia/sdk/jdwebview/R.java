package com.weltetia.sdk.jdwebview;

public final class R {
  private R() {}

  public static final class color {
    public static final int web_progress_color = 2131100911;

    private color() {}
  }

  public static final class dimen {
    public static final int base_ui_jd_dialog_content_maxheight = 2131165312;

    public static final int base_ui_jd_dialog_content_padding = 2131165313;

    public static final int base_ui_jd_dialog_title_margin_top_small = 2131165357;

    public static final int base_ui_jd_dialog_width = 2131165360;

    public static final int web_dialog_content_size = 2131166201;

    private dimen() {}
  }

  public static final class drawable {
    public static final int button_dialog_neg = 2131231118;

    public static final int button_dialog_neg_01 = 2131231119;

    public static final int button_dialog_neg_02 = 2131231120;

    public static final int button_dialog_neg_rightradius = 2131231121;

    public static final int button_dialog_neg_rightradius_01 = 2131231122;

    public static final int button_dialog_neg_rightradius_02 = 2131231123;

    public static final int button_dialog_pos = 2131231124;

    public static final int button_dialog_pos_01 = 2131231125;

    public static final int button_dialog_pos_02 = 2131231126;

    public static final int button_dialog_pos_leftradius = 2131231127;

    public static final int button_dialog_pos_leftradius_01 = 2131231128;

    public static final int button_dialog_pos_leftradius_02 = 2131231129;

    public static final int button_dialog_radius = 2131231130;

    public static final int button_dialog_radius_01 = 2131231131;

    public static final int button_dialog_radius_02 = 2131231132;

    public static final int jd_web_dialog_bg = 2131231864;

    private drawable() {}
  }

  public static final class id {
    public static final int album = 2131296376;

    public static final int bottomLayout = 2131296470;

    public static final int camera = 2131296537;

    public static final int contentView = 2131296663;

    public static final int file = 2131296847;

    public static final int jd_common_dialog_style_8_item_text = 2131297105;

    public static final int jd_common_dialog_style_8_item_title = 2131297106;

    public static final int jd_dialog_list = 2131297113;

    public static final int jd_dialog_message = 2131297114;

    public static final int jd_dialog_neg_button = 2131297116;

    public static final int jd_dialog_pos_button = 2131297118;

    public static final int jd_dialog_title = 2131297122;

    public static final int progress_image = 2131297606;

    public static final int x5webview = 2131298252;

    private id() {}
  }

  public static final class layout {
    public static final int jd_web_dialog_choose_camera_or_file = 2131493185;

    public static final int jd_web_dialog_file = 2131493186;

    public static final int jd_web_dialog_list_item = 2131493187;

    public static final int jd_web_dialog_style_1 = 2131493188;

    public static final int jd_web_dialog_style_2 = 2131493189;

    public static final int jd_webview = 2131493190;

    public static final int jd_webview_fullscreen_load = 2131493191;

    private layout() {}
  }

  public static final class string {
    public static final int jdsdk_name = 2131887093;

    public static final int web_album = 2131887840;

    public static final int web_cancel = 2131887841;

    public static final int web_cert_detail_btn = 2131887842;

    public static final int web_cert_detail_title = 2131887843;

    public static final int web_cert_issued_by = 2131887844;

    public static final int web_cert_issued_to = 2131887845;

    public static final int web_cert_others = 2131887846;

    public static final int web_cert_validity = 2131887847;

    public static final int web_continue_visiting = 2131887848;

    public static final int web_file_select_title = 2131887849;

    public static final int web_ok = 2131887850;

    public static final int web_select_camera = 2131887851;

    public static final int web_select_file = 2131887852;

    public static final int web_warning_desc_untrusted_ssl = 2131887853;

    private string() {}
  }

  public static final class style {
    public static final int JDWeb_Dialog = 2131951895;

    private style() {}
  }
}
