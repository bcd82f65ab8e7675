package com.dalberix.ciformfiller.generic;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int off_white=0x7f050000;
    }
    public static final class drawable {
        public static final int ci_formfiller=0x7f020000;
        public static final int ic_chooser=0x7f020001;
        public static final int ic_file=0x7f020002;
        public static final int ic_folder=0x7f020003;
    }
    public static final class id {
        public static final int buttonLayout=0x7f080004;
        public static final int cancel_button=0x7f08000e;
        public static final int configurationNameLayout=0x7f08000a;
        public static final int configuration_creation_button=0x7f08001a;
        public static final int configuration_list=0x7f08001e;
        public static final int configuration_list_element=0x7f080008;
        public static final int configuration_list_label=0x7f08001c;
        public static final int configuration_name_input=0x7f08000c;
        public static final int configuration_name_label=0x7f08000b;
        public static final int configuration_name_view=0x7f080002;
        public static final int controlPanelLayout=0x7f080012;
        public static final int delete_button=0x7f080005;
        public static final int dummyLayout1=0x7f080013;
        public static final int dummyLayout2=0x7f080019;
        public static final int dummyView1=0x7f080009;
        public static final int dummyView2=0x7f08000d;
        public static final int dummy_label=0x7f08001d;
        public static final int file_icon=0x7f080010;
        public static final int file_name=0x7f080011;
        public static final int item_name=0x7f080021;
        public static final int label_sort=0x7f080015;
        public static final int listPanelLayout=0x7f08001b;
        public static final int nameLayout=0x7f080020;
        public static final int ok_button=0x7f08000f;
        public static final int outerLayout=0x7f080000;
        public static final int propertyListLayout=0x7f080001;
        public static final int property_list=0x7f080003;
        public static final int property_list_element=0x7f08001f;
        public static final int quit_button=0x7f080006;
        public static final int radioPanelLayout=0x7f080014;
        public static final int radio_sort_ic_number=0x7f080017;
        public static final int radio_sort_name=0x7f080018;
        public static final int radiogroup_sort=0x7f080016;
        public static final int save_button=0x7f080007;
        public static final int sizeLabelLayout=0x7f080031;
        public static final int sizeLayout=0x7f080030;
        public static final int size_decrease_button=0x7f080033;
        public static final int size_increase_button=0x7f080035;
        public static final int size_label=0x7f080032;
        public static final int size_seekbar=0x7f080036;
        public static final int size_value=0x7f080034;
        public static final int xAxisLabelLayout=0x7f080023;
        public static final int xAxisLayout=0x7f080022;
        public static final int x_axis_decrease_button=0x7f080025;
        public static final int x_axis_increase_button=0x7f080027;
        public static final int x_axis_label=0x7f080024;
        public static final int x_axis_seekbar=0x7f080028;
        public static final int x_axis_value=0x7f080026;
        public static final int yAxisLabelLayout=0x7f08002a;
        public static final int yAxisLayout=0x7f080029;
        public static final int y_axis_decrease_button=0x7f08002c;
        public static final int y_axis_increase_button=0x7f08002e;
        public static final int y_axis_label=0x7f08002b;
        public static final int y_axis_seekbar=0x7f08002f;
        public static final int y_axis_value=0x7f08002d;
    }
    public static final class layout {
        public static final int configuration_editor_gui=0x7f030000;
        public static final int configuration_list_element_gui=0x7f030001;
        public static final int configuration_name_gui=0x7f030002;
        public static final int explorer=0x7f030003;
        public static final int file=0x7f030004;
        public static final int main_gui=0x7f030005;
        public static final int property_list_element_gui=0x7f030006;
        public static final int seekbar_gui=0x7f030007;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int select_file=0x7f060001;
    }
    public static final class style {
        public static final int fileIcon=0x7f070001;
        public static final int fileName=0x7f070000;
    }
    public static final class xml {
        public static final int mimetypes=0x7f040000;
    }
}
