package adria.torne.scorecalculator;

public final class R {
    public static final class animator {
        public static final int fadein=0x7f040000;
        public static final int fadeout=0x7f040001;
        public static final int push_left_in=0x7f040002;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black_pen_colour=0x7f050003;
        public static final int blue_pen_colour=0x7f050000;
        public static final int gray_colour=0x7f050005;
        public static final int green_pen_colour=0x7f050002;
        public static final int red_pen_colour=0x7f050001;
        public static final int white_pen_colour=0x7f050004;
    }
    public static final class dimen {
        public static final int activity_horizontal_big_margin=0x7f060002;
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_big_margin=0x7f060003;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int button_corner=0x7f06000c;
        public static final int button_margin=0x7f06000b;
        public static final int button_padding=0x7f06000a;
        public static final int button_shadow=0x7f06000d;
        public static final int cell_margin=0x7f06000e;
        public static final int cell_padding=0x7f06000f;
        public static final int header_text_size=0x7f060012;
        public static final int img_margin=0x7f060009;
        public static final int layout_padding=0x7f060004;
        public static final int list_margin=0x7f060008;
        public static final int scroll_view_margin=0x7f060005;
        public static final int scroll_view_size=0x7f060006;
        public static final int scrollview_size=0x7f060014;
        public static final int small_text_size=0x7f060011;
        public static final int std_text_size=0x7f060010;
        public static final int text_margin=0x7f060007;
        public static final int title_text_size=0x7f060013;
    }
    public static final class drawable {
        public static final int add_user_black=0x7f020000;
        public static final int add_user_vell=0x7f020001;
        public static final int add_user_white=0x7f020002;
        public static final int background=0x7f020003;
        public static final int background_gray=0x7f020004;
        public static final int background_red=0x7f020005;
        public static final int background_vell=0x7f020006;
        public static final int button_selector_gray=0x7f020007;
        public static final int button_selector_gray_back=0x7f020008;
        public static final int button_selector_red=0x7f020009;
        public static final int cell_shape_title=0x7f02000a;
        public static final int developer=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int icon=0x7f02000d;
        public static final int line_border_red=0x7f02000e;
        public static final int new_file=0x7f02000f;
        public static final int new_file_mini=0x7f020010;
        public static final int new_file_vell=0x7f020011;
        public static final int open_file=0x7f020012;
        public static final int open_file_mini=0x7f020013;
        public static final int open_file_vell=0x7f020014;
        public static final int question=0x7f020015;
        public static final int remove_button=0x7f020016;
        public static final int score=0x7f020017;
        public static final int text_button=0x7f020018;
        public static final int update=0x7f020019;
    }
    public static final class id {
        public static final int about_button=0x7f090007;
        public static final int edit_box_header=0x7f090008;
        public static final int edit_box_img=0x7f090009;
        public static final int edit_box_ko_button=0x7f09000e;
        public static final int edit_box_note=0x7f09000c;
        public static final int edit_box_ok_button=0x7f09000d;
        public static final int edit_box_title=0x7f09000a;
        public static final int edit_separator=0x7f09000b;
        public static final int horizontalView=0x7f090033;
        public static final int main_adView=0x7f090001;
        public static final int main_app_button_layout=0x7f090004;
        public static final int main_app_img=0x7f090002;
        public static final int main_app_title=0x7f090003;
        public static final int main_relative_layout=0x7f090000;
        public static final int msg_box_header=0x7f09001a;
        public static final int msg_box_img=0x7f09001b;
        public static final int msg_box_ko_button=0x7f090020;
        public static final int msg_box_note=0x7f09001e;
        public static final int msg_box_ok_button=0x7f09001f;
        public static final int msg_box_separator=0x7f09001d;
        public static final int msg_box_title=0x7f09001c;
        public static final int msg_list_box_list_img=0x7f090018;
        public static final int msg_list_box_list_text=0x7f090019;
        public static final int msg_list_empty=0x7f090016;
        public static final int msg_list_header=0x7f09000f;
        public static final int msg_list_img=0x7f090010;
        public static final int msg_list_ko_button=0x7f090017;
        public static final int msg_list_list=0x7f090015;
        public static final int msg_list_note=0x7f090013;
        public static final int msg_list_scroll=0x7f090014;
        public static final int msg_list_separator=0x7f090012;
        public static final int msg_list_title=0x7f090011;
        public static final int new_game_adView=0x7f09002b;
        public static final int new_game_add_player_button=0x7f090027;
        public static final int new_game_button=0x7f090005;
        public static final int new_game_empty=0x7f090029;
        public static final int new_game_layout=0x7f090022;
        public static final int new_game_name_edit=0x7f090025;
        public static final int new_game_name_label=0x7f090024;
        public static final int new_game_name_layout=0x7f090023;
        public static final int new_game_player_list=0x7f090028;
        public static final int new_game_scroll=0x7f090021;
        public static final int new_game_separator=0x7f090026;
        public static final int new_game_start_button=0x7f09002a;
        public static final int open_game_button=0x7f090006;
        public static final int player_list_name=0x7f09002c;
        public static final int player_list_remove_button=0x7f09002d;
        public static final int score_adView=0x7f09002e;
        public static final int score_add_score_button=0x7f090031;
        public static final int score_game_name=0x7f09002f;
        public static final int score_scroll_table=0x7f090032;
        public static final int score_table_layout=0x7f090034;
        public static final int score_update_button_layout=0x7f090030;
        public static final int table_player_row_name=0x7f090035;
        public static final int table_player_row_score=0x7f090036;
        public static final int table_score_row_name=0x7f090037;
    }
    public static final class layout {
        public static final int main_layout=0x7f030000;
        public static final int msg_edit_box=0x7f030001;
        public static final int msg_list_box=0x7f030002;
        public static final int msg_list_box_list=0x7f030003;
        public static final int msg_text_box=0x7f030004;
        public static final int new_game_layout=0x7f030005;
        public static final int player_list_layout=0x7f030006;
        public static final int score_layout=0x7f030007;
        public static final int table_player_row_layout=0x7f030008;
        public static final int table_score_row_layout=0x7f030009;
    }
    public static final class string {
        public static final int about=0x7f070006;
        public static final int add_game_name=0x7f070010;
        public static final int add_new_Score=0x7f07001b;
        public static final int add_player=0x7f070011;
        public static final int add_score_edit_box_note=0x7f07001c;
        public static final int app_name=0x7f070000;
        public static final int developer_box_note=0x7f070008;
        public static final int developer_box_title=0x7f070007;
        public static final int file_box_note=0x7f07000b;
        public static final int file_box_open_button=0x7f07000c;
        public static final int file_box_remove_button=0x7f07000d;
        public static final int game_name=0x7f07000f;
        public static final int game_name_error=0x7f070018;
        public static final int game_name_exist_box_note=0x7f07001a;
        public static final int game_name_exist_box_title=0x7f070019;
        public static final int msg_box_ko=0x7f070002;
        public static final int msg_box_ok=0x7f070001;
        public static final int msg_list_list_empty=0x7f070003;
        public static final int new_game_file=0x7f070004;
        public static final int new_player_box_note=0x7f070013;
        public static final int new_player_box_title=0x7f070012;
        public static final int number_players_error=0x7f070017;
        public static final int open_box_note=0x7f07000a;
        public static final int open_box_title=0x7f070009;
        public static final int open_game_file=0x7f070005;
        public static final int player_exist=0x7f070014;
        public static final int player_list_empty=0x7f070015;
        public static final int score_value_not_correct=0x7f07001d;
        public static final int sd_is_not_available=0x7f07000e;
        public static final int start_game=0x7f070016;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
