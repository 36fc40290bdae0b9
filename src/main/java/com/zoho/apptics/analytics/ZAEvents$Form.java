package com.zoho.apptics.analytics;

/**
 * Two families share this enum: general form events and rich text editor tool events, whose ids
 * sit in a separate higher range. Ids are tied to names, not to declaration order, so new
 * constants may go anywhere but must keep a unique id.
 */
public enum ZAEvents$Form implements EventProtocol {
    Image_Picked_From_Gallery(2078883931801L),
    StateLess_Form_Button_Clicked(2078883931787L),
    RichTextEditor_Tool_FontColor(2097228312030L),
    Accessed_EditForm(2078883931771L),
    RichTextEditor_Tool_Strikethrough(2097223920984L),
    Opened_Camera_Before_Form(2078883931781L),
    RichTextEditor_Tool_Bold(2097223920956L),
    RichTextEditor_Tool_JustifyLeft(2097228312054L),
    SubmitButton_Clicked(2078883931789L),
    RichTextEditor_Tool_Outdent(2097228312024L),
    RichTextEditor_Tool_InsertTable(2097228312090L),
    Accessed_ViewAddForm(2078883931769L),
    RichTextEditor_Tool_FontFamily(2097228312006L),
    RichTextEditor_Tool_RemoveFormat(2097228312048L),
    Submit_Triggered_After_Scan(2078883931785L),
    RichTextEditor_Tool_JustifyFull(2097228312066L),
    FormLayout_RightLeft(2078883931811L),
    RichTextEditor_Tool_Indent(2097228312026L),
    Image_Capture_Timer_Triggered(2078883931797L),
    RichTextEditor_Tool_FontSize(2097228312016L),
    RichTextEditor_Tool_InsertLink(2097228312098L),
    RichTextEditor_Tool_InsertUnorderedList(2097228312130L),
    RichTextEditor_Tool_JustifyCenter(2097228312076L),
    Geo_Fencing_Form_Accessed(2078883931779L),
    /**
     * The misspelling in this name is part of the constant; renaming it breaks every caller that
     * refers to it and any code matching on name().
     */
    Accessed_BuilkEditForm(2078883931773L),
    RichTextEditor_Tool_InsertHTML(2097228312120L),
    Accessed_LookupForm(2078883931775L),
    Accessed_Subform(2078883931777L),
    RichTextEditor_Tool_InsertOrderedList(2097228312126L),
    ImageAnnotationActivityCalled(2078883931809L),
    RichTextEditor_Tool_Superscript(2097228312142L),
    Image_Picked_From_Camera(2078883931803L),
    PhoneField_OpenContacts(2078883931805L),
    Accessed_Alone(2078883931767L),
    Image_Cropping_Aspect_Ratio(2078883931799L),
    RichTextEditor_Tool_InsertCode(2097228312116L),
    RichTextEditor_Tool_Subscript(2097228312138L),
    CancelButton_Clicked(2078883931793L),
    RichTextEditor_Tool_JustifyRight(2097228312064L),
    ResetButton_Clicked(2078883931791L),
    RichTextEditor_Tool_InsertHorizontalRule(2097228312108L),
    RichTextEditor_Tool_InsertQuote(2097228312118L),
    Form_NewSubformEntry(2078883931813L),
    RichTextEditor_Tool_BgColor(2097228312038L),
    Opened_Scanner_Before_Form(2078883931783L),
    Unknown_Button_Type(2078883931795L),
    FileUpload_SizeExceeded(2078883931807L),
    RichTextEditor_Tool_Italic(2097223920966L),
    RichTextEditor_Tool_Underline(2097223920974L);

    public final long eventId;

    private ZAEvents$Form(long eventId) {
        this.eventId = eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getValue() {
        return this.eventId;
    }

    @Override // com.zoho.apptics.analytics.EventProtocol
    public long getGroupId() {
        // Every form and rich text editor event reports under this one group id.
        return 2078883931765L;
    }
}
