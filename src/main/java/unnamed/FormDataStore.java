package unnamed;

import com.zoho.creator.ui.form.localstorage.FormDataBase;

public final class FormDataStore {
   public final String formName;
   public final FormDataBase database;
   public final FieldTypeParser recordDao;
   public final SourceBuffer fieldDao;
   public final ScreenConfig choiceDao;
   public final StoreHolder fileDao;
   public final NameFieldValuesStore formDao;
   public final MultiChoiceFieldValuesStore userDao;
   public final PresenterHolder sectionDao;
   public final LazyBinding lookupDao;
   public final SessionSource syncDao;
   public final SubformFieldStateLoader scope;
   public final PhoneNumberFieldValuesStore queryDao;

    public FormDataStore(String formName, FormDataBase database) {
        super();
        this.formName = formName;
        this.database = database;
        this.recordDao = this.database.getFieldStateInfoDao();
        this.fieldDao = this.database.getSingleChoiceFieldValuesDao();
        this.choiceDao = this.database.getTextFieldValuesDao();
        this.fileDao = this.database.getFormStateDao();
        this.formDao = this.database.getNameFieldValuesDao();
        this.userDao = this.database.getMultiChoiceFieldValuesDao();
        this.sectionDao = this.database.getAddressFieldValuesDao();
        this.lookupDao = this.database.getSubformFieldStateDao();
        this.syncDao = this.database.getSubformRecordStateDao();
        this.scope = this.database.getUrlFieldValuesDao();
        this.queryDao = this.database.getPhoneNumberFieldValuesDao();
    }

    public final void runInScope(int opcode, String text) {
        SubformFieldStateLoader loader = this.scope;
        // runs in a write transaction on the loader's database
        PermissionRequester.performBlocking(loader.dbHelper, false, true, new SqlStatementRunner(opcode, text, 4));
    }
}
