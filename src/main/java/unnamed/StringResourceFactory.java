/*
 * Builds one string resource entry on demand, chosen by the numeric id fixed at construction.
 * invoke maps ids 0 to 28 to specific string keys and every other id to label_clear. Each entry
 * pairs a key such as string:label_sign_in with a one-element set holding a file reference. All
 * references point into the same common strings file, carry an empty first set, and differ only by
 * two numbers per key.
 */
package unnamed;

public final class StringResourceFactory implements Function0 {
    /**
     * Set once in the constructor and read on each invoke. No range check is made, so an
     * out-of-range id silently takes the default branch.
     */
    public final int $id;

    public StringResourceFactory(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke() {
        // A new StringResourceEntry and file reference are built on every call and nothing is
        // cached, so a caller that wants one shared entry must keep the result.
        switch (this.$id) {
            // Id 0 yields key string:label_sign_in with the pair 727 and 33.
            case 0:
                return new StringResourceEntry("string:label_sign_in", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 727L, 33L)));
            // Sorted by their first number, the pairs chain with a gap of one: here 58 + 47 = 105,
            // and id 13 starts at 106.
            case 1:
                return new StringResourceEntry("string:label_address_line2", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 58L, 47L)));
            case 2:
                return new StringResourceEntry("string:label_sign_out", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 761L, 34L)));
            // Continuing the chain from id 2: 761 + 34 = 795, and this pair starts at 796.
            case 3:
                return new StringResourceEntry("string:label_sign_up", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 796L, 33L)));
            case 4:
                return new StringResourceEntry("string:label_signature", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 830L, 35L)));
            // 866 + 43 = 909, and id 6 begins at 910.
            case 5:
                return new StringResourceEntry("string:label_state", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 866L, 43L)));
            case 6:
                return new StringResourceEntry("string:placeholder_audio_upload", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 910L, 52L)));
            case 7:
                return new StringResourceEntry("string:placeholder_calendar_empty", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 963L, 46L)));
            case 8:
                return new StringResourceEntry("string:placeholder_chart_no_config", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 1010L, 55L)));
            case 9:
                return new StringResourceEntry("string:placeholder_file_upload", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 1066L, 51L)));
            // Case order follows neither the key names nor the number pairs. Id 10, label_done,
            // sits at 377, while the ids around it have keys starting with placeholder and pairs
            // above 900.
            case 10:
                return new StringResourceEntry("string:label_done", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 377L, 26L)));
            case 11:
                return new StringResourceEntry("string:placeholder_image_upload", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 1118L, 56L)));
            case 12:
                return new StringResourceEntry("string:placeholder_kanban_column_empty", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 1175L, 51L)));
            // Id 13 drops back to 106, right after id 1's pair, and ids 24 to 26 carry on from it
            // at 137, 174 and 211.
            case 13:
                return new StringResourceEntry("string:label_calendar_day", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 106L, 30L)));
            case 14:
                return new StringResourceEntry("string:placeholder_kanban_empty", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 1227L, 52L)));
            case 15:
                return new StringResourceEntry("string:placeholder_list_empty", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 1280L, 50L)));
            case 16:
                return new StringResourceEntry("string:placeholder_page_empty", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 1331L, 58L)));
            // 1390 + 57 = 1447 leads to id 18 at 1448, and 1448 + 65 = 1513 leads to id 19 at
            // 1514.
            case 17:
                return new StringResourceEntry("string:placeholder_signature", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 1390L, 57L)));
            case 18:
                return new StringResourceEntry("string:placeholder_spreadsheet_empty", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 1448L, 65L)));
            case 19:
                return new StringResourceEntry("string:placeholder_tab_empty", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 1514L, 53L)));
            case 20:
                return new StringResourceEntry("string:placeholder_table_empty", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 1568L, 51L)));
            case 21:
                // label_enter_link at 404 follows label_done directly, since 377 + 26 = 403.
                return new StringResourceEntry("string:label_enter_link", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 404L, 40L)));
            case 22:
                return new StringResourceEntry("string:placeholder_timeline_empty", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 1620L, 58L)));
            // This pair, 1679 and 44, has the largest first number; its sum, 1723, is the highest
            // in the chain.
            case 23:
                return new StringResourceEntry("string:placeholder_video_upload", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 1679L, 44L)));
            case 24:
                return new StringResourceEntry("string:label_calendar_month", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 137L, 36L)));
            case 25:
                return new StringResourceEntry("string:label_calendar_today", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 174L, 36L)));
            case 26:
                return new StringResourceEntry("string:label_calendar_week", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 211L, 35L)));
            // Ids 27 and 28 and the default case continue this run at 247, 276 and 315.
            case 27:
                return new StringResourceEntry("string:label_cancel", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 247L, 28L)));
            case 28:
                return new StringResourceEntry("string:label_city", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 276L, 38L)));
            // Any id outside 0 to 28, negative ones included, lands here. A new key therefore
            // needs its own case, or it is served label_clear.
            default:
                return new StringResourceEntry("string:label_clear", AccountLookup.setOf(new ResourceFileRef(EmptySet.INSTANCE, "composeResources/com.zoho.designstudio.resources/values/strings.commonMain.cvr", 315L, 27L)));
        }
    }
}
