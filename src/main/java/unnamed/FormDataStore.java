/*
 * Collects the DAOs of one form's state-restoration database under a form name. Each DAO is
 * fetched from FormDataBase once, in the constructor, and the fields keep those objects.
 * runInScope hands an index and a record key to the subform record DAO.
 */
package unnamed;

import com.zoho.creator.ui.form.localstorage.FormDataBase;
import com.zoho.creator.ui.form.staterestoration.db.dao.AddressFieldValuesDao;
import com.zoho.creator.ui.form.staterestoration.db.dao.FieldStateInfoDao;
import com.zoho.creator.ui.form.staterestoration.db.dao.FileFieldValuesDao;
import com.zoho.creator.ui.form.staterestoration.db.dao.MultiChoiceFieldValuesDao;
import com.zoho.creator.ui.form.staterestoration.db.dao.NameFieldValuesDao;
import com.zoho.creator.ui.form.staterestoration.db.dao.PhoneNumberFieldValuesDao;
import com.zoho.creator.ui.form.staterestoration.db.dao.SingleChoiceFieldValuesDao;
import com.zoho.creator.ui.form.staterestoration.db.dao.SubformFieldStateDao;
import com.zoho.creator.ui.form.staterestoration.db.dao.SubformRecordStateDao;
import com.zoho.creator.ui.form.staterestoration.db.dao.TextFieldValuesDao;
import com.zoho.creator.ui.form.staterestoration.db.dao.URLFieldValueDao;

public final class FormDataStore {
   public final String formName;
   public final FormDataBase database;
   public final FieldStateInfoDao recordDao;
   /**
    * Field names do not match their DAO types. fieldDao holds single-choice values, choiceDao text
    * values, formDao name values, userDao multi-choice values, sectionDao address values,
    * lookupDao subform field state, syncDao subform record state, scope URL values and queryDao
    * phone-number values.
    */
   public final SingleChoiceFieldValuesDao fieldDao;
   public final TextFieldValuesDao choiceDao;
   public final FileFieldValuesDao fileDao;
   public final NameFieldValuesDao formDao;
   public final MultiChoiceFieldValuesDao userDao;
   public final AddressFieldValuesDao sectionDao;
   public final SubformFieldStateDao lookupDao;
   public final SubformRecordStateDao syncDao;
   public final URLFieldValueDao scope;
   public final PhoneNumberFieldValuesDao queryDao;

    public FormDataStore(String formName, FormDataBase database) {
        super();
        this.formName = formName;
        this.database = database;
        // These calls read this.database, so the database must be assigned first, as it is on the
        // line above.
        this.recordDao = this.database.getFieldStateInfoDao();
        this.fieldDao = this.database.getSingleChoiceFieldValuesDao();
        this.choiceDao = this.database.getTextFieldValuesDao();
        // fileDao comes from getFormStateDao, yet its declared type is FileFieldValuesDao.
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
        // Sets the stored row index (opcode) of the sub form record text, in a write transaction.
        this.syncDao.updateRecordIndex(opcode, text);
    }
}
