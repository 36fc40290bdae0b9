package com.zoho.creator.ar;

public final class R {
    public static final class color {
        public static int annotation_tag_description_bg_color = 0x7e010000;
        public static int annotation_tag_description_text_color = 0x7e010001;
        public static int annotation_tag_label_bg_color = 0x7e010002;
        public static int annotation_tag_label_bg_stroke_color = 0x7e010003;
        public static int annotation_tag_label_text_color = 0x7e010004;
    }

    public static final class drawable {
        public static int annotation_tag_description_bg = 0x7e030000;
        public static int annotation_tag_label_bg = 0x7e030001;
        public static int sceneform_hand_phone = 0x7e030017;
        public static int sceneform_plane = 0x7e030018;
    }

    public static final class id {
        public static int container = 0x7e040011;
        public static int sceneform_ar_scene_view = 0x7e040031;
        public static int sceneform_hand_image = 0x7e040032;
        public static int sceneform_hand_layout = 0x7e040033;
    }

    public static final class layout {
        public static int annotation_tag_description_layout = 0x7e050000;
        public static int annotation_tag_label_layout = 0x7e050001;
        public static int sceneform_plane_discovery_layout = 0x7e050019;
        public static int sceneform_ux_fragment_layout = 0x7e05001a;
    }

    public static final class raw {
        public static int ar_environment_material_depth = 0x7e060000;
        public static int ar_environment_material_flat = 0x7e060001;
        public static int sceneform_camera_material = 0x7e060002;
        public static int sceneform_default_light_probe = 0x7e060003;
        public static int sceneform_footprint = 0x7e060004;
        public static int sceneform_opaque_colored_material = 0x7e060005;
        public static int sceneform_opaque_textured_material = 0x7e060006;
        public static int sceneform_plane_material = 0x7e060007;
        public static int sceneform_plane_shadow_material = 0x7e060008;
        public static int sceneform_transparent_colored_material = 0x7e060009;
        public static int sceneform_transparent_textured_material = 0x7e06000a;
        public static int sceneform_view_material = 0x7e06000b;
        public static int sceneform_view_occlussion_material = 0x7e06000c;
        public static int sceneform_view_renderable = 0x7e06000d;
    }

    public static final class string {
        public static int ar_install_arcore = 0x7e070009;
        public static int ar_session_failure_msg = 0x7e070014;
        public static int ar_unsupported_device_msg = 0x7e070015;
        public static int ar_update_app_msg = 0x7e070016;
        public static int ar_update_arcore = 0x7e070017;
        public static int lib_name = 0x7e07001c;
        public static int sceneform_add_camera_permission_via_settings = 0x7e070020;
        public static int sceneform_camera_permission_required = 0x7e070021;
    }
}
