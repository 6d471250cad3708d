package com.pelvovia.lantelor;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_action_accept = 0x7f020000;
        public static final int ic_action_add_person = 0x7f020001;
        public static final int ic_action_new = 0x7f020002;
        public static final int ic_action_person = 0x7f020003;
        public static final int ic_action_picture = 0x7f020004;
        public static final int ic_action_search = 0x7f020005;
        public static final int ic_action_settings = 0x7f020006;
        public static final int ic_action_storage = 0x7f020007;
        public static final int ic_launcher = 0x7f020008;
        public static final int ic_splash = 0x7f020009;
        public static final int ic_transparent = 0x7f02000a;
    }
    public static final class id {
        public static final int accession_number_edittext = 0x7f09000d;
        public static final int accession_number_textview = 0x7f09000c;
        public static final int action_capture_image = 0x7f090021;
        public static final int action_custom_patient = 0x7f09001e;
        public static final int action_import_image = 0x7f090020;
        public static final int action_new_patient_ok = 0x7f090017;
        public static final int action_select_images = 0x7f09001f;
        public static final int action_select_images_ok = 0x7f090022;
        public static final int action_select_provider = 0x7f090018;
        public static final int action_select_provider_pacs1 = 0x7f090019;
        public static final int action_select_provider_pacs2 = 0x7f09001a;
        public static final int action_select_provider_ris1 = 0x7f09001b;
        public static final int action_select_provider_ris2 = 0x7f09001c;
        public static final int action_select_settings = 0x7f09001d;
        public static final int birthdate_edittext = 0x7f090007;
        public static final int birthdate_textview = 0x7f090006;
        public static final int comments_edittext = 0x7f09000b;
        public static final int comments_textview = 0x7f09000a;
        public static final int description_edittext = 0x7f090009;
        public static final int description_textview = 0x7f090008;
        public static final int dicomize_button = 0x7f09000e;
        public static final int gender_edittext = 0x7f090005;
        public static final int gender_textview = 0x7f090004;
        public static final int id_edittext = 0x7f090001;
        public static final int id_textview = 0x7f090000;
        public static final int image = 0x7f090015;
        public static final int image_gridview = 0x7f090014;
        public static final int image_progressbar = 0x7f090016;
        public static final int line1 = 0x7f090011;
        public static final int line2 = 0x7f090012;
        public static final int line3 = 0x7f090013;
        public static final int name_edittext = 0x7f090003;
        public static final int name_textview = 0x7f090002;
        public static final int patient_data_listview = 0x7f090010;
        public static final int search_edit = 0x7f09000f;
    }
    public static final class layout {
        public static final int custom_patient_activity = 0x7f030000;
        public static final int dicomize_activity = 0x7f030001;
        public static final int main_activity = 0x7f030002;
        public static final int patient_data_listview_row = 0x7f030003;
        public static final int select_images_activity = 0x7f030004;
        public static final int select_images_gridview_row = 0x7f030005;
        public static final int splash_activity = 0x7f030006;
    }
    public static final class anim {
        public static final int slide_in_left = 0x7f040000;
        public static final int slide_in_right = 0x7f040001;
        public static final int slide_out_left = 0x7f040002;
        public static final int slide_out_right = 0x7f040003;
    }
    public static final class menu {
        public static final int custom_patient_activity_actions = 0x7f080000;
        public static final int dicomize_activity_actions = 0x7f080001;
        public static final int main_activity_actions = 0x7f080002;
        public static final int select_images_activity_actions = 0x7f080003;
    }
    public static final class string {
        public static final int Hello = 0x7f060000;
        public static final int ApplicationName = 0x7f060001;
        public static final int library_name = 0x7f060002;
        public static final int application_name = 0x7f060003;
        public static final int select_patient = 0x7f060004;
        public static final int patient_data_provider = 0x7f060005;
        public static final int new_patient = 0x7f060006;
        public static final int settings = 0x7f060007;
        public static final int pacs1 = 0x7f060008;
        public static final int pacs2 = 0x7f060009;
        public static final int ris1 = 0x7f06000a;
        public static final int ris2 = 0x7f06000b;
        public static final int search = 0x7f06000c;
        public static final int app_settings_apply_changes = 0x7f06000d;
        public static final int app_settings_group_app = 0x7f06000e;
        public static final int app_settings_version = 0x7f06000f;
        public static final int app_settings_copyright = 0x7f060010;
        public static final int app_settings_copyright_value = 0x7f060011;
        public static final int app_settings_group_local = 0x7f060012;
        public static final int app_settings_device_ip = 0x7f060013;
        public static final int app_settings_local_aet = 0x7f060014;
        public static final int app_settings_institution = 0x7f060015;
        public static final int app_settings_physician = 0x7f060016;
        public static final int app_settings_group_pacs = 0x7f060017;
        public static final int app_settings_pacs = 0x7f060018;
        public static final int app_settings_group_pacs1 = 0x7f060019;
        public static final int app_settings_group_pacs2 = 0x7f06001a;
        public static final int app_settings_pacs_address = 0x7f06001b;
        public static final int app_settings_pacs_port = 0x7f06001c;
        public static final int app_settings_pacs_aet = 0x7f06001d;
        public static final int app_settings_group_ris = 0x7f06001e;
        public static final int app_settings_ris = 0x7f06001f;
        public static final int app_settings_group_ris1 = 0x7f060020;
        public static final int app_settings_group_ris2 = 0x7f060021;
        public static final int app_settings_ris_address = 0x7f060022;
        public static final int app_settings_ris_port = 0x7f060023;
        public static final int app_settings_ris_aet = 0x7f060024;
        public static final int app_settings_terms = 0x7f060025;
        public static final int app_settings_terms_l = 0x7f060026;
        public static final int app_settings_terms_of_use = 0x7f060027;
        public static final int app_custom_patient_title = 0x7f060028;
        public static final int app_custom_patient_ok = 0x7f060029;
        public static final int app_custom_patient_id = 0x7f06002a;
        public static final int app_custom_patient_name = 0x7f06002b;
        public static final int app_custom_patient_gender = 0x7f06002c;
        public static final int app_custom_patient_gender2 = 0x7f06002d;
        public static final int app_custom_patient_birthdate = 0x7f06002e;
        public static final int app_custom_patient_birthdate2 = 0x7f06002f;
        public static final int app_select_images = 0x7f060031;
        public static final int app_select_images_ok = 0x7f060030;
        public static final int app_select_images_import = 0x7f060032;
        public static final int app_select_images_capture = 0x7f060033;
        public static final int app_dicomize_title = 0x7f060034;
        public static final int app_dicomize_description = 0x7f060035;
        public static final int app_dicomize_comments = 0x7f060036;
        public static final int app_dicomize_id = 0x7f060037;
        public static final int app_dicomize_accession_number = 0x7f060038;
        public static final int app_dicomize_action = 0x7f060039;
    }
    public static final class style {
        public static final int Theme_Splash = 0x7f070000;
        public static final int small_progress_indicator = 0x7f070001;
    }
    public static final class xml {
        public static final int preferences = 0x7f050000;
    }
}
