/*
 * Reads and writes ticket rows of the DeskTickets table through the DeskTicketsDatabase_Impl given
 * to the constructor, which every method shares through __db. Writes go through the insertion
 * adapter, the update adapter or one of three reusable delete statements, and each is wrapped in
 * begin, mark-successful and end so that a thrown exception rolls the write back. The fixed
 * queries bind their filter values into a pooled RoomSQLiteQuery, walk the cursor and copy 38
 * columns into a new TicketEntity per row, then close the cursor and release the query in finally.
 * The three checkCondition and sync methods run the inherited TicketDAO logic inside one
 * transaction on the same database. The raw-query methods accept a caller-built SqlQuery and map
 * its rows through toTicketEntity, which tolerates missing columns.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorDataHolder;
import unnamed.MultiTableInsertionAdapter2;
import unnamed.PermissionRequester;
import unnamed.SharedStatement;
import unnamed.SqlQuery;
import unnamed.TableStatementAdapter;

/**
 * Final subclass of TicketDAO: the abstract query methods get bodies here, while
 * checkConditionAndDeleteTickets, checkConditionAndGetTickets and ticketsSync are overridden only
 * to wrap the superclass call in a transaction. A behaviour change to those three belongs in
 * TicketDAO, not here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketDaoImpl extends TicketDAO {
    // The single database that every query, statement and transaction in this class uses; the two
    // adapters and three shared statements are built from this same instance in the constructor,
    // so all of them work on one database.
    public final DeskTicketsDatabase_Impl __db;

    // Used only by insertTicketsList, which hands it the whole list at once inside a single
    // transaction on __db.
    public final MultiTableInsertionAdapter2 __insertionAdapterOfTicketEntity;

    // Used only by updateTicket, for one entity per call, inside that method's own transaction.
    public final TableStatementAdapter __updateAdapterOfTicketEntity;

    // Backs the no-argument deleteTicketsList; nothing is ever bound to it, so each run does
    // exactly the same deletion.
    public final SharedStatement __preparedStmtOfDeleteAllTickets;

    // Backs the two-argument deleteTicketsList, which binds filterStatus at position 1 and
    // filterType at position 2 before each run.
    public final SharedStatement __preparedStmtOfDeleteTicketsList;

    // Backs the three-argument deleteTicketsList; the _1 suffix only separates it from the
    // two-argument statement, and it also receives departmentId at position 3.
    public final SharedStatement __preparedStmtOfDeleteTicketsList_1;

    // Builds all five helpers at once from the same database object, so the DAO holds no other
    // state and needs no later setup call before its methods are used. The numeric arguments are
    // passed through unchanged and are not read anywhere else in this class, so each must stay
    // paired with the helper it is given to.
    public TicketDaoImpl(final DeskTicketsDatabase_Impl __db) {
        this.__db = __db;
        // The insertion helper is created once and reused for every insertTicketsList call rather
        // than rebuilt per insert.
        this.__insertionAdapterOfTicketEntity = new MultiTableInsertionAdapter2(23, __db, false);
        // Likewise created once and reused by every updateTicket call.
        this.__updateAdapterOfTicketEntity = new TableStatementAdapter(17, __db, false);
        // Reusable statements for the three delete queries, selected by id
        this.__preparedStmtOfDeleteAllTickets = new SharedStatement(__db, 24);
        // A separate statement object from the no-argument one, so bindings set for a filtered
        // delete never carry over into the unfiltered delete.
        this.__preparedStmtOfDeleteTicketsList = new SharedStatement(__db, 25);
        // Kept apart from the two-argument statement because it has a third parameter position to
        // fill.
        this.__preparedStmtOfDeleteTicketsList_1 = new SharedStatement(__db, 26);
    }

    // Writes one entity through the update adapter in its own transaction. If update throws,
    // setTransactionSuccessful is skipped, endTransaction rolls the change back and the exception
    // reaches the caller. The method returns nothing, so a caller cannot learn from it whether any
    // row matched the entity.
    @Override
    public final void updateTicket(final TicketEntity ticket) {
        // Checked before the transaction opens, so a call made from inside a suspending
        // transaction fails before any write is attempted.
        __db.assertNotSuspendingTransaction();
        // Opened on __db, the same database the update adapter was built with in the constructor.
        __db.beginTransaction();
        try {
            // The only step that can change data here; everything after it only decides whether
            // that change is committed.
            __updateAdapterOfTicketEntity.update(ticket);
            // Must come after the write and before endTransaction; without this mark,
            // endTransaction discards the update even when it succeeded.
            __db.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction is ended on success and on failure alike and is never
            // left open for later work on this database.
            __db.endTransaction();
        }
    }

    // Runs the unfiltered delete statement in its own transaction. The count of deleted rows that
    // executeUpdateDelete reports is dropped, so callers get no signal whether anything was
    // removed.
    @Override
    public final void deleteTicketsList() {
        // Same guard as the other single-statement methods: it runs before the statement is
        // acquired or the transaction begins.
        __db.assertNotSuspendingTransaction();
        // Each acquire here is paired with exactly one release in the finally block below, so the
        // shared statement is handed back after every run.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTickets.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows affected; that value is ignored here.
            _stmt.executeUpdateDelete();
            // Reached only if the delete did not throw; a thrown exception skips it and the delete
            // is rolled back.
            __db.setTransactionSuccessful();
        } finally {
            // Ends the transaction before the statement goes back, so the statement is returned
            // only after its work has been committed or rolled back.
            __db.endTransaction();
            // Runs even when the delete threw, so the shared statement is returned on every path
            // after the try.
            __preparedStmtOfDeleteAllTickets.release(_stmt);
        }
    }

    // Deletes by filterStatus and filterType, binding both into the reusable statement before
    // opening the transaction. A null argument is bound as SQL NULL instead of being skipped, so
    // both placeholder positions are always set before execution, whatever the input.
    @Override
    public final void deleteTicketsList(final String filterStatus, final String filterType) {
        // Runs before the statement is acquired or any value is bound to it.
        __db.assertNotSuspendingTransaction();
        // Acquired before binding because the values are set on this particular statement object;
        // they stay on it until it is rebound.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicketsList.acquire();
        // Positions are 1-based as in SQLite: position 1 takes filterStatus here.
        int _argIndex = 1;
        // A separate null branch is needed because bindString does not accept a null value;
        // bindNull stores SQL NULL at the same position instead.
        if (filterStatus == null) {
            _stmt.bindNull(_argIndex);
        } else {
            // Binds the Java string as SQL text at position 1.
            _stmt.bindString(_argIndex, filterStatus);
        }
        // The index is set to a fixed number rather than incremented, so reordering these blocks
        // would change which placeholder receives which value.
        _argIndex = 2;
        // Same null handling for filterType at position 2.
        if (filterType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filterType);
        }
        // The transaction opens only after both values are bound, so the transaction covers just
        // the execution step.
        __db.beginTransaction();
        try {
            // Runs with whatever values were bound above; the affected-row count it returns is not
            // passed on.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Ends the transaction before the statement is released, as in the unfiltered delete.
            __db.endTransaction();
            // Returns the statement even when execution threw, keeping acquire and release paired.
            __preparedStmtOfDeleteTicketsList.release(_stmt);
        }
    }

    // Same flow as the two-argument delete with departmentId added at position 3. It uses its own
    // shared statement, so the two filtered deletes can be called one after another without their
    // bound values overlapping.
    @Override
    public final void deleteTicketsList(final String filterStatus, final String filterType,
            final String departmentId) {
        // Guard runs first, before acquiring or binding anything.
        __db.assertNotSuspendingTransaction();
        // Acquired from the three-parameter statement, not the two-parameter one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTicketsList_1.acquire();
        // filterStatus goes to position 1, matching the two-argument variant.
        int _argIndex = 1;
        if (filterStatus == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filterStatus);
        }
        // filterType goes to position 2.
        _argIndex = 2;
        if (filterType == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, filterType);
        }
        // departmentId fills the third position; only this variant has one.
        _argIndex = 3;
        // A null department id is bound as SQL NULL rather than passed to bindString.
        if (departmentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, departmentId);
        }
        // As in the other deletes, the transaction wraps only the execution, not the binding.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Ends the transaction before the statement goes back.
            __db.endTransaction();
            // Releases the three-parameter statement on every path after the try, including
            // failure.
            __preparedStmtOfDeleteTicketsList_1.release(_stmt);
        }
    }

    // Returns every row whose filterStatus and filterType equal the arguments, oldest _id first,
    // each as a new TicketEntity; when nothing matches the result is an empty list, never null. It
    // reads without a transaction. Example: ("open", "mine") binds 'open' at 1 and 'mine' at 2,
    // and if rows with _id 9, 3 and 7 match, the list holds them in the order 3, 7, 9.
    @Override
    public final List<TicketEntity> getTickets(final String filterstatus, final String filterType) {
        // Both filters use =, and in SQL NULL = anything is never true, so passing null for either
        // argument returns an empty list even for rows whose column is NULL.
        final String _sql = "SELECT * FROM DeskTickets WHERE filterStatus = ? AND filterType = ? ORDER BY _id";
        // Takes a query object from Room's shared pool sized for 2 arguments; it is released in
        // finally and must not be used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Position 1 is filterStatus, matching the first ? in the SQL text.
        int _argIndex = 1;
        // SQL NULL is bound instead of calling bindString with null, which it does not accept.
        if (filterstatus == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filterstatus);
        }
        _argIndex = 2;
        if (filterType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filterType);
        }
        // The guard comes after binding but before any read, so nothing is queried from inside a
        // suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The null is the cancellation signal, so this query cannot be cancelled once it starts.
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            // Every column position is resolved once by name before the loop and reused for each
            // row. The name strings must match the table's columns exactly as spelled here, even
            // where their case differs from the setter they feed, such as "ticketnumber",
            // "assigneephotoURL", "modifiedByUsername" and "hasBluePrint".
            final int _cursorIndexOfId1 = ErrorDataHolder.columnIndexOf(_cursor, "_id");
            final int _cursorIndexOfTicketNumber = ErrorDataHolder.columnIndexOf(_cursor, "ticketnumber");
            final int _cursorIndexOfModifiedTime = ErrorDataHolder.columnIndexOf(_cursor, "modifiedTime");
            final int _cursorIndexOfSubject = ErrorDataHolder.columnIndexOf(_cursor, "subject");
            final int _cursorIndexOfDueDate = ErrorDataHolder.columnIndexOf(_cursor, "dueDate");
            final int _cursorIndexOfDepartmentId = ErrorDataHolder.columnIndexOf(_cursor, "departmentId");
            final int _cursorIndexOfChannel = ErrorDataHolder.columnIndexOf(_cursor, "channel");
            final int _cursorIndexOfThreadCount = ErrorDataHolder.columnIndexOf(_cursor, "threadCount");
            final int _cursorIndexOfPriority = ErrorDataHolder.columnIndexOf(_cursor, "priority");
            final int _cursorIndexOfAssigneeId = ErrorDataHolder.columnIndexOf(_cursor, "assigneeId");
            final int _cursorIndexOfClosedTime = ErrorDataHolder.columnIndexOf(_cursor, "closedTime");
            final int _cursorIndexOfCommentCount = ErrorDataHolder.columnIndexOf(_cursor, "commentCount");
            final int _cursorIndexOfCreatedTime = ErrorDataHolder.columnIndexOf(_cursor, "createdTime");
            // The ticketId column feeds setId, while _id above feeds setRowId; keep the two apart
            // when adding or renaming fields.
            final int _cursorIndexOfId = ErrorDataHolder.columnIndexOf(_cursor, "ticketId");
            final int _cursorIndexOfStatus = ErrorDataHolder.columnIndexOf(_cursor, "status");
            final int _cursorIndexOfResponseDueDate = ErrorDataHolder.columnIndexOf(_cursor, "responseDueDate");
            final int _cursorIndexOfPhone = ErrorDataHolder.columnIndexOf(_cursor, "phone");
            final int _cursorIndexOfResolution = ErrorDataHolder.columnIndexOf(_cursor, "resolution");
            final int _cursorIndexOfProductId = ErrorDataHolder.columnIndexOf(_cursor, "productId");
            final int _cursorIndexOfContactId = ErrorDataHolder.columnIndexOf(_cursor, "contactId");
            final int _cursorIndexOfEmail = ErrorDataHolder.columnIndexOf(_cursor, "email");
            final int _cursorIndexOfClassification = ErrorDataHolder.columnIndexOf(_cursor, "classification");
            // The descriptionData column is what feeds setDescription.
            final int _cursorIndexOfDescription = ErrorDataHolder.columnIndexOf(_cursor, "descriptionData");
            final int _cursorIndexOfCategory = ErrorDataHolder.columnIndexOf(_cursor, "category");
            final int _cursorIndexOfCreatorName = ErrorDataHolder.columnIndexOf(_cursor, "creatorName");
            final int _cursorIndexOfCreatorPhotoURL = ErrorDataHolder.columnIndexOf(_cursor, "creatorPhotoURL");
            final int _cursorIndexOfAssigneeName = ErrorDataHolder.columnIndexOf(_cursor, "assigneeName");
            // The lowercase "photo" in this column name is spelled as the table has it and differs
            // from the setter name.
            final int _cursorIndexOfAssigneePhotoURL = ErrorDataHolder.columnIndexOf(_cursor, "assigneephotoURL");
            final int _cursorIndexOfModifiedByUserID = ErrorDataHolder.columnIndexOf(_cursor, "modifiedByUserID");
            final int _cursorIndexOfModifiedByUserName = ErrorDataHolder.columnIndexOf(_cursor, "modifiedByUsername");
            final int _cursorIndexOfModifiedByUserPhotoURL = ErrorDataHolder.columnIndexOf(_cursor, "modifiedByUserphotoURL");
            // Column name uses a capital P in "BluePrint", unlike setHasBlueprint.
            final int _cursorIndexOfHasBlueprint = ErrorDataHolder.columnIndexOf(_cursor, "hasBluePrint");
            final int _cursorIndexOfLayoutId = ErrorDataHolder.columnIndexOf(_cursor, "layoutId");
            final int _cursorIndexOfFilterStatus = ErrorDataHolder.columnIndexOf(_cursor, "filterStatus");
            final int _cursorIndexOfFilterType = ErrorDataHolder.columnIndexOf(_cursor, "filterType");
            final int _cursorIndexOfAttachments = ErrorDataHolder.columnIndexOf(_cursor, "attachments");
            final int _cursorIndexOfLanguage = ErrorDataHolder.columnIndexOf(_cursor, "language");
            final int _cursorIndexOfAccountId = ErrorDataHolder.columnIndexOf(_cursor, "accountId");
            // Pre-sized to the cursor's row count so the list does not grow while rows are added;
            // zero rows gives an empty list.
            final ArrayList<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits each row exactly once
            // and ends the loop after the last.
            while (_cursor.moveToNext()) {
                final TicketEntity _item;
                // A new entity per row, so no two list elements share an object.
                _item = new TicketEntity();
                final int _tmpId1;
                // _id is read with getInt and no isNull check, unlike the text columns, so it
                // always gets an int value.
                _tmpId1 = _cursor.getInt(_cursorIndexOfId1);
                _item.setRowId(_tmpId1);
                final String _tmpTicketNumber;
                // Each text column is tested with isNull first so that SQL NULL reaches the entity
                // as Java null rather than as a string; the same pattern repeats for the 35 text
                // columns after this one.
                if (_cursor.isNull(_cursorIndexOfTicketNumber)) {
                    _tmpTicketNumber = null;
                } else {
                    _tmpTicketNumber = _cursor.getString(_cursorIndexOfTicketNumber);
                }
                _item.setTicketNumber(_tmpTicketNumber);
                final String _tmpModifiedTime;
                if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                    _tmpModifiedTime = null;
                } else {
                    _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
                }
                _item.setModifiedTime(_tmpModifiedTime);
                final String _tmpSubject;
                if (_cursor.isNull(_cursorIndexOfSubject)) {
                    _tmpSubject = null;
                } else {
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                }
                _item.setSubject(_tmpSubject);
                final String _tmpDueDate;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _tmpDueDate = null;
                } else {
                    _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
                }
                _item.setDueDate(_tmpDueDate);
                final String _tmpDepartmentId;
                if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
                    _tmpDepartmentId = null;
                } else {
                    _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
                }
                _item.setDepartmentId(_tmpDepartmentId);
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _tmpChannel = null;
                } else {
                    _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                _item.setChannel(_tmpChannel);
                final String _tmpThreadCount;
                if (_cursor.isNull(_cursorIndexOfThreadCount)) {
                    _tmpThreadCount = null;
                } else {
                    // Count columns are read as text; SQLite returns an integer as its decimal
                    // string, so a stored 4 arrives as "4".
                    _tmpThreadCount = _cursor.getString(_cursorIndexOfThreadCount);
                }
                _item.setThreadCount(_tmpThreadCount);
                final String _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                }
                _item.setPriority(_tmpPriority);
                final String _tmpAssigneeId;
                if (_cursor.isNull(_cursorIndexOfAssigneeId)) {
                    _tmpAssigneeId = null;
                } else {
                    _tmpAssigneeId = _cursor.getString(_cursorIndexOfAssigneeId);
                }
                _item.setAssigneeId(_tmpAssigneeId);
                final String _tmpClosedTime;
                if (_cursor.isNull(_cursorIndexOfClosedTime)) {
                    _tmpClosedTime = null;
                } else {
                    _tmpClosedTime = _cursor.getString(_cursorIndexOfClosedTime);
                }
                _item.setClosedTime(_tmpClosedTime);
                final String _tmpCommentCount;
                if (_cursor.isNull(_cursorIndexOfCommentCount)) {
                    _tmpCommentCount = null;
                } else {
                    // Read as a string like threadCount, so callers must parse it themselves if
                    // they need a number.
                    _tmpCommentCount = _cursor.getString(_cursorIndexOfCommentCount);
                }
                _item.setCommentCount(_tmpCommentCount);
                final String _tmpCreatedTime;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmpCreatedTime = null;
                } else {
                    _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                }
                _item.setCreatedTime(_tmpCreatedTime);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.setStatus(_tmpStatus);
                final String _tmpResponseDueDate;
                if (_cursor.isNull(_cursorIndexOfResponseDueDate)) {
                    _tmpResponseDueDate = null;
                } else {
                    _tmpResponseDueDate = _cursor.getString(_cursorIndexOfResponseDueDate);
                }
                _item.setResponseDueDate(_tmpResponseDueDate);
                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }
                _item.setPhone(_tmpPhone);
                final String _tmpResolution;
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _item.setResolution(_tmpResolution);
                final String _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                }
                _item.setProductId(_tmpProductId);
                final String _tmpContactId;
                if (_cursor.isNull(_cursorIndexOfContactId)) {
                    _tmpContactId = null;
                } else {
                    _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                }
                _item.setContactId(_tmpContactId);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _item.setEmail(_tmpEmail);
                final String _tmpClassification;
                if (_cursor.isNull(_cursorIndexOfClassification)) {
                    _tmpClassification = null;
                } else {
                    _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
                }
                _item.setClassification(_tmpClassification);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmpDescription);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final String _tmpCreatorName;
                if (_cursor.isNull(_cursorIndexOfCreatorName)) {
                    _tmpCreatorName = null;
                } else {
                    _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
                }
                _item.setCreatorName(_tmpCreatorName);
                final String _tmpCreatorPhotoURL;
                if (_cursor.isNull(_cursorIndexOfCreatorPhotoURL)) {
                    _tmpCreatorPhotoURL = null;
                } else {
                    _tmpCreatorPhotoURL = _cursor.getString(_cursorIndexOfCreatorPhotoURL);
                }
                _item.setCreatorPhotoURL(_tmpCreatorPhotoURL);
                final String _tmpAssigneeName;
                if (_cursor.isNull(_cursorIndexOfAssigneeName)) {
                    _tmpAssigneeName = null;
                } else {
                    _tmpAssigneeName = _cursor.getString(_cursorIndexOfAssigneeName);
                }
                _item.setAssigneeName(_tmpAssigneeName);
                final String _tmpAssigneePhotoURL;
                if (_cursor.isNull(_cursorIndexOfAssigneePhotoURL)) {
                    _tmpAssigneePhotoURL = null;
                } else {
                    _tmpAssigneePhotoURL = _cursor.getString(_cursorIndexOfAssigneePhotoURL);
                }
                _item.setAssigneePhotoURL(_tmpAssigneePhotoURL);
                final String _tmpModifiedByUserID;
                if (_cursor.isNull(_cursorIndexOfModifiedByUserID)) {
                    _tmpModifiedByUserID = null;
                } else {
                    _tmpModifiedByUserID = _cursor.getString(_cursorIndexOfModifiedByUserID);
                }
                _item.setModifiedByUserID(_tmpModifiedByUserID);
                final String _tmpModifiedByUserName;
                if (_cursor.isNull(_cursorIndexOfModifiedByUserName)) {
                    _tmpModifiedByUserName = null;
                } else {
                    _tmpModifiedByUserName = _cursor.getString(_cursorIndexOfModifiedByUserName);
                }
                _item.setModifiedByUserName(_tmpModifiedByUserName);
                final String _tmpModifiedByUserPhotoURL;
                if (_cursor.isNull(_cursorIndexOfModifiedByUserPhotoURL)) {
                    _tmpModifiedByUserPhotoURL = null;
                } else {
                    _tmpModifiedByUserPhotoURL = _cursor.getString(_cursorIndexOfModifiedByUserPhotoURL);
                }
                _item.setModifiedByUserPhotoURL(_tmpModifiedByUserPhotoURL);
                final boolean _tmpHasBlueprint;
                final int _tmp;
                // Stored as an integer and read without a null check.
                _tmp = _cursor.getInt(_cursorIndexOfHasBlueprint);
                // Zero becomes false and any other value true, so 1 and 2 both give true.
                _tmpHasBlueprint = _tmp != 0;
                _item.setHasBlueprint(_tmpHasBlueprint);
                final String _tmpLayoutId;
                if (_cursor.isNull(_cursorIndexOfLayoutId)) {
                    _tmpLayoutId = null;
                } else {
                    _tmpLayoutId = _cursor.getString(_cursorIndexOfLayoutId);
                }
                _item.setLayoutId(_tmpLayoutId);
                // filterStatus is copied back into the entity, so each returned entity carries the
                // same filterStatus the query matched on.
                final String _tmpFilterStatus;
                if (_cursor.isNull(_cursorIndexOfFilterStatus)) {
                    _tmpFilterStatus = null;
                } else {
                    _tmpFilterStatus = _cursor.getString(_cursorIndexOfFilterStatus);
                }
                _item.setFilterStatus(_tmpFilterStatus);
                final String _tmpFilterType;
                if (_cursor.isNull(_cursorIndexOfFilterType)) {
                    _tmpFilterType = null;
                } else {
                    _tmpFilterType = _cursor.getString(_cursorIndexOfFilterType);
                }
                _item.setFilterType(_tmpFilterType);
                final String _tmpAttachments;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmpAttachments = null;
                } else {
                    _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
                }
                _item.setAttachments(_tmpAttachments);
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _item.setLanguage(_tmpLanguage);
                final String _tmpAccountId;
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _tmpAccountId = null;
                } else {
                    _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                }
                _item.setAccountId(_tmpAccountId);
                // Added only after every setter has run, so a half-filled entity never reaches the
                // list.
                _result.add(_item);
            }
            // Returned from inside try, so finally closes the cursor before the caller receives
            // the list; the entities hold only copied values and do not depend on the cursor.
            return _result;
        } finally {
            // Closed before the query is released, and on every path, including an exception
            // thrown while mapping a row.
            _cursor.close();
            // Returns the query object to Room's pool; reading from it after this point is not
            // allowed.
            _statement.release();
        }
    }

    // Same as the two-argument getTickets with an extra departmentId filter. The column-to-setter
    // copy below repeats the one in that method, in getTicket and in toTicketEntity, so a change
    // to TicketEntity's columns must be made in all four places. Example: ("open", "mine", "12")
    // returns only matching rows whose departmentId is "12", in ascending _id order.
    @Override
    public final List<TicketEntity> getTickets(final String filterstatus, final String filterType,
            final String departmentId) {
        // All three filters use =, so a null for any argument matches no row and the result is an
        // empty list.
        final String _sql = "SELECT * FROM DeskTickets WHERE filterStatus = ? AND filterType = ? AND departmentId = ? ORDER BY _id";
        // Sized for 3 arguments to match the three placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Binding order follows the ? order in the SQL: status, type, then department.
        int _argIndex = 1;
        if (filterstatus == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filterstatus);
        }
        _argIndex = 2;
        if (filterType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filterType);
        }
        // Position 3 is the department filter, bound as text or as SQL NULL.
        _argIndex = 3;
        if (departmentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, departmentId);
        }
        // Guard runs after binding and before the query, as in the two-argument version.
        __db.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so the query runs to completion.
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            // Same name-to-position lookups as the two-argument getTickets, resolved once per
            // call, not once per row.
            final int _cursorIndexOfId1 = ErrorDataHolder.columnIndexOf(_cursor, "_id");
            final int _cursorIndexOfTicketNumber = ErrorDataHolder.columnIndexOf(_cursor, "ticketnumber");
            final int _cursorIndexOfModifiedTime = ErrorDataHolder.columnIndexOf(_cursor, "modifiedTime");
            final int _cursorIndexOfSubject = ErrorDataHolder.columnIndexOf(_cursor, "subject");
            final int _cursorIndexOfDueDate = ErrorDataHolder.columnIndexOf(_cursor, "dueDate");
            final int _cursorIndexOfDepartmentId = ErrorDataHolder.columnIndexOf(_cursor, "departmentId");
            final int _cursorIndexOfChannel = ErrorDataHolder.columnIndexOf(_cursor, "channel");
            final int _cursorIndexOfThreadCount = ErrorDataHolder.columnIndexOf(_cursor, "threadCount");
            final int _cursorIndexOfPriority = ErrorDataHolder.columnIndexOf(_cursor, "priority");
            final int _cursorIndexOfAssigneeId = ErrorDataHolder.columnIndexOf(_cursor, "assigneeId");
            final int _cursorIndexOfClosedTime = ErrorDataHolder.columnIndexOf(_cursor, "closedTime");
            final int _cursorIndexOfCommentCount = ErrorDataHolder.columnIndexOf(_cursor, "commentCount");
            final int _cursorIndexOfCreatedTime = ErrorDataHolder.columnIndexOf(_cursor, "createdTime");
            // ticketId again feeds setId, distinct from the _id row key.
            final int _cursorIndexOfId = ErrorDataHolder.columnIndexOf(_cursor, "ticketId");
            final int _cursorIndexOfStatus = ErrorDataHolder.columnIndexOf(_cursor, "status");
            final int _cursorIndexOfResponseDueDate = ErrorDataHolder.columnIndexOf(_cursor, "responseDueDate");
            final int _cursorIndexOfPhone = ErrorDataHolder.columnIndexOf(_cursor, "phone");
            final int _cursorIndexOfResolution = ErrorDataHolder.columnIndexOf(_cursor, "resolution");
            final int _cursorIndexOfProductId = ErrorDataHolder.columnIndexOf(_cursor, "productId");
            final int _cursorIndexOfContactId = ErrorDataHolder.columnIndexOf(_cursor, "contactId");
            final int _cursorIndexOfEmail = ErrorDataHolder.columnIndexOf(_cursor, "email");
            final int _cursorIndexOfClassification = ErrorDataHolder.columnIndexOf(_cursor, "classification");
            // descriptionData is again the source for setDescription.
            final int _cursorIndexOfDescription = ErrorDataHolder.columnIndexOf(_cursor, "descriptionData");
            final int _cursorIndexOfCategory = ErrorDataHolder.columnIndexOf(_cursor, "category");
            final int _cursorIndexOfCreatorName = ErrorDataHolder.columnIndexOf(_cursor, "creatorName");
            final int _cursorIndexOfCreatorPhotoURL = ErrorDataHolder.columnIndexOf(_cursor, "creatorPhotoURL");
            final int _cursorIndexOfAssigneeName = ErrorDataHolder.columnIndexOf(_cursor, "assigneeName");
            final int _cursorIndexOfAssigneePhotoURL = ErrorDataHolder.columnIndexOf(_cursor, "assigneephotoURL");
            final int _cursorIndexOfModifiedByUserID = ErrorDataHolder.columnIndexOf(_cursor, "modifiedByUserID");
            final int _cursorIndexOfModifiedByUserName = ErrorDataHolder.columnIndexOf(_cursor, "modifiedByUsername");
            final int _cursorIndexOfModifiedByUserPhotoURL = ErrorDataHolder.columnIndexOf(_cursor, "modifiedByUserphotoURL");
            final int _cursorIndexOfHasBlueprint = ErrorDataHolder.columnIndexOf(_cursor, "hasBluePrint");
            final int _cursorIndexOfLayoutId = ErrorDataHolder.columnIndexOf(_cursor, "layoutId");
            final int _cursorIndexOfFilterStatus = ErrorDataHolder.columnIndexOf(_cursor, "filterStatus");
            final int _cursorIndexOfFilterType = ErrorDataHolder.columnIndexOf(_cursor, "filterType");
            final int _cursorIndexOfAttachments = ErrorDataHolder.columnIndexOf(_cursor, "attachments");
            final int _cursorIndexOfLanguage = ErrorDataHolder.columnIndexOf(_cursor, "language");
            final int _cursorIndexOfAccountId = ErrorDataHolder.columnIndexOf(_cursor, "accountId");
            // Pre-sized from the row count; an empty cursor yields an empty list.
            final ArrayList<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
            // Visits each row once, from before the first row to past the last.
            while (_cursor.moveToNext()) {
                final TicketEntity _item;
                _item = new TicketEntity();
                final int _tmpId1;
                // _id is read without a null check, as in the other mapping methods.
                _tmpId1 = _cursor.getInt(_cursorIndexOfId1);
                _item.setRowId(_tmpId1);
                final String _tmpTicketNumber;
                // Text columns keep SQL NULL as Java null by testing isNull before getString.
                if (_cursor.isNull(_cursorIndexOfTicketNumber)) {
                    _tmpTicketNumber = null;
                } else {
                    _tmpTicketNumber = _cursor.getString(_cursorIndexOfTicketNumber);
                }
                _item.setTicketNumber(_tmpTicketNumber);
                final String _tmpModifiedTime;
                if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                    _tmpModifiedTime = null;
                } else {
                    _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
                }
                _item.setModifiedTime(_tmpModifiedTime);
                final String _tmpSubject;
                if (_cursor.isNull(_cursorIndexOfSubject)) {
                    _tmpSubject = null;
                } else {
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                }
                _item.setSubject(_tmpSubject);
                final String _tmpDueDate;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _tmpDueDate = null;
                } else {
                    _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
                }
                _item.setDueDate(_tmpDueDate);
                final String _tmpDepartmentId;
                if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
                    _tmpDepartmentId = null;
                } else {
                    _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
                }
                _item.setDepartmentId(_tmpDepartmentId);
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _tmpChannel = null;
                } else {
                    _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                _item.setChannel(_tmpChannel);
                final String _tmpThreadCount;
                if (_cursor.isNull(_cursorIndexOfThreadCount)) {
                    _tmpThreadCount = null;
                } else {
                    // Stored numbers come back as text here too, so a stored 4 becomes "4".
                    _tmpThreadCount = _cursor.getString(_cursorIndexOfThreadCount);
                }
                _item.setThreadCount(_tmpThreadCount);
                final String _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                }
                _item.setPriority(_tmpPriority);
                final String _tmpAssigneeId;
                if (_cursor.isNull(_cursorIndexOfAssigneeId)) {
                    _tmpAssigneeId = null;
                } else {
                    _tmpAssigneeId = _cursor.getString(_cursorIndexOfAssigneeId);
                }
                _item.setAssigneeId(_tmpAssigneeId);
                final String _tmpClosedTime;
                if (_cursor.isNull(_cursorIndexOfClosedTime)) {
                    _tmpClosedTime = null;
                } else {
                    _tmpClosedTime = _cursor.getString(_cursorIndexOfClosedTime);
                }
                _item.setClosedTime(_tmpClosedTime);
                final String _tmpCommentCount;
                if (_cursor.isNull(_cursorIndexOfCommentCount)) {
                    _tmpCommentCount = null;
                } else {
                    _tmpCommentCount = _cursor.getString(_cursorIndexOfCommentCount);
                }
                _item.setCommentCount(_tmpCommentCount);
                final String _tmpCreatedTime;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmpCreatedTime = null;
                } else {
                    _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                }
                _item.setCreatedTime(_tmpCreatedTime);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _item.setStatus(_tmpStatus);
                final String _tmpResponseDueDate;
                if (_cursor.isNull(_cursorIndexOfResponseDueDate)) {
                    _tmpResponseDueDate = null;
                } else {
                    _tmpResponseDueDate = _cursor.getString(_cursorIndexOfResponseDueDate);
                }
                _item.setResponseDueDate(_tmpResponseDueDate);
                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }
                _item.setPhone(_tmpPhone);
                final String _tmpResolution;
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _item.setResolution(_tmpResolution);
                final String _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                }
                _item.setProductId(_tmpProductId);
                final String _tmpContactId;
                if (_cursor.isNull(_cursorIndexOfContactId)) {
                    _tmpContactId = null;
                } else {
                    _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                }
                _item.setContactId(_tmpContactId);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _item.setEmail(_tmpEmail);
                final String _tmpClassification;
                if (_cursor.isNull(_cursorIndexOfClassification)) {
                    _tmpClassification = null;
                } else {
                    _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
                }
                _item.setClassification(_tmpClassification);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmpDescription);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final String _tmpCreatorName;
                if (_cursor.isNull(_cursorIndexOfCreatorName)) {
                    _tmpCreatorName = null;
                } else {
                    _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
                }
                _item.setCreatorName(_tmpCreatorName);
                final String _tmpCreatorPhotoURL;
                if (_cursor.isNull(_cursorIndexOfCreatorPhotoURL)) {
                    _tmpCreatorPhotoURL = null;
                } else {
                    _tmpCreatorPhotoURL = _cursor.getString(_cursorIndexOfCreatorPhotoURL);
                }
                _item.setCreatorPhotoURL(_tmpCreatorPhotoURL);
                final String _tmpAssigneeName;
                if (_cursor.isNull(_cursorIndexOfAssigneeName)) {
                    _tmpAssigneeName = null;
                } else {
                    _tmpAssigneeName = _cursor.getString(_cursorIndexOfAssigneeName);
                }
                _item.setAssigneeName(_tmpAssigneeName);
                final String _tmpAssigneePhotoURL;
                if (_cursor.isNull(_cursorIndexOfAssigneePhotoURL)) {
                    _tmpAssigneePhotoURL = null;
                } else {
                    _tmpAssigneePhotoURL = _cursor.getString(_cursorIndexOfAssigneePhotoURL);
                }
                _item.setAssigneePhotoURL(_tmpAssigneePhotoURL);
                final String _tmpModifiedByUserID;
                if (_cursor.isNull(_cursorIndexOfModifiedByUserID)) {
                    _tmpModifiedByUserID = null;
                } else {
                    _tmpModifiedByUserID = _cursor.getString(_cursorIndexOfModifiedByUserID);
                }
                _item.setModifiedByUserID(_tmpModifiedByUserID);
                final String _tmpModifiedByUserName;
                if (_cursor.isNull(_cursorIndexOfModifiedByUserName)) {
                    _tmpModifiedByUserName = null;
                } else {
                    _tmpModifiedByUserName = _cursor.getString(_cursorIndexOfModifiedByUserName);
                }
                _item.setModifiedByUserName(_tmpModifiedByUserName);
                final String _tmpModifiedByUserPhotoURL;
                if (_cursor.isNull(_cursorIndexOfModifiedByUserPhotoURL)) {
                    _tmpModifiedByUserPhotoURL = null;
                } else {
                    _tmpModifiedByUserPhotoURL = _cursor.getString(_cursorIndexOfModifiedByUserPhotoURL);
                }
                _item.setModifiedByUserPhotoURL(_tmpModifiedByUserPhotoURL);
                final boolean _tmpHasBlueprint;
                final int _tmp;
                // Same integer-to-boolean rule: 0 is false, anything else true.
                _tmp = _cursor.getInt(_cursorIndexOfHasBlueprint);
                _tmpHasBlueprint = _tmp != 0;
                _item.setHasBlueprint(_tmpHasBlueprint);
                final String _tmpLayoutId;
                if (_cursor.isNull(_cursorIndexOfLayoutId)) {
                    _tmpLayoutId = null;
                } else {
                    _tmpLayoutId = _cursor.getString(_cursorIndexOfLayoutId);
                }
                _item.setLayoutId(_tmpLayoutId);
                final String _tmpFilterStatus;
                if (_cursor.isNull(_cursorIndexOfFilterStatus)) {
                    _tmpFilterStatus = null;
                } else {
                    _tmpFilterStatus = _cursor.getString(_cursorIndexOfFilterStatus);
                }
                _item.setFilterStatus(_tmpFilterStatus);
                final String _tmpFilterType;
                if (_cursor.isNull(_cursorIndexOfFilterType)) {
                    _tmpFilterType = null;
                } else {
                    _tmpFilterType = _cursor.getString(_cursorIndexOfFilterType);
                }
                _item.setFilterType(_tmpFilterType);
                final String _tmpAttachments;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmpAttachments = null;
                } else {
                    _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
                }
                _item.setAttachments(_tmpAttachments);
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _item.setLanguage(_tmpLanguage);
                final String _tmpAccountId;
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _tmpAccountId = null;
                } else {
                    _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                }
                _item.setAccountId(_tmpAccountId);
                // Each entity is added once it is fully set.
                _result.add(_item);
            }
            // Returned from within try; the cursor is closed by finally before the caller gets the
            // list.
            return _result;
        } finally {
            // Closing happens on every path, including a failure while mapping.
            _cursor.close();
            // The pooled query is handed back only after the cursor that came from it is closed.
            _statement.release();
        }
    }

    // Hands the whole list to the insertion adapter inside one transaction, so if insert throws
    // part way, endTransaction rolls back every row written so far and none of the list is stored.
    // An empty list still opens and commits an empty transaction.
    @Override
    public final void insertTicketsList(final List<TicketEntity> listOfTicketJSON) {
        // Guard first, as in every single-step write.
        __db.assertNotSuspendingTransaction();
        // One transaction spans the entire list rather than one per entity.
        __db.beginTransaction();
        try {
            // The list is passed as received; the parameter name notwithstanding, it holds
            // TicketEntity objects.
            __insertionAdapterOfTicketEntity.insert(listOfTicketJSON);
            // Reached only when every insert in the list succeeded.
            __db.setTransactionSuccessful();
        } finally {
            // Ends the transaction on both paths; without the success mark it rolls back.
            __db.endTransaction();
        }
    }

    // Looks up one ticket by the ticketId column and returns a filled entity, or null when no row
    // matches. If several rows share the id, only the one the cursor yields first is returned; the
    // query has no ORDER BY, so which one that is isn't fixed by the SQL.
    @Override
    public final TicketEntity getTicket(final long ticketId) {
        // Filters on ticketId, the column mapped to setId, not on the _id row key.
        final String _sql = "SELECT * FROM DeskTickets WHERE ticketId = ?";
        // Sized for the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A primitive long is bound, so there is no null case to handle here.
        _statement.bindLong(_argIndex, ticketId);
        // Guard runs after binding and before the read.
        __db.assertNotSuspendingTransaction();
        // No cancellation signal, as in the list queries.
        final Cursor _cursor = this.__db.query(_statement, null);
        try {
            // Column lookups mirror the list queries; only the first row is read below.
            final int _cursorIndexOfId1 = ErrorDataHolder.columnIndexOf(_cursor, "_id");
            final int _cursorIndexOfTicketNumber = ErrorDataHolder.columnIndexOf(_cursor, "ticketnumber");
            final int _cursorIndexOfModifiedTime = ErrorDataHolder.columnIndexOf(_cursor, "modifiedTime");
            final int _cursorIndexOfSubject = ErrorDataHolder.columnIndexOf(_cursor, "subject");
            final int _cursorIndexOfDueDate = ErrorDataHolder.columnIndexOf(_cursor, "dueDate");
            final int _cursorIndexOfDepartmentId = ErrorDataHolder.columnIndexOf(_cursor, "departmentId");
            final int _cursorIndexOfChannel = ErrorDataHolder.columnIndexOf(_cursor, "channel");
            final int _cursorIndexOfThreadCount = ErrorDataHolder.columnIndexOf(_cursor, "threadCount");
            final int _cursorIndexOfPriority = ErrorDataHolder.columnIndexOf(_cursor, "priority");
            final int _cursorIndexOfAssigneeId = ErrorDataHolder.columnIndexOf(_cursor, "assigneeId");
            final int _cursorIndexOfClosedTime = ErrorDataHolder.columnIndexOf(_cursor, "closedTime");
            final int _cursorIndexOfCommentCount = ErrorDataHolder.columnIndexOf(_cursor, "commentCount");
            final int _cursorIndexOfCreatedTime = ErrorDataHolder.columnIndexOf(_cursor, "createdTime");
            final int _cursorIndexOfId = ErrorDataHolder.columnIndexOf(_cursor, "ticketId");
            final int _cursorIndexOfStatus = ErrorDataHolder.columnIndexOf(_cursor, "status");
            final int _cursorIndexOfResponseDueDate = ErrorDataHolder.columnIndexOf(_cursor, "responseDueDate");
            final int _cursorIndexOfPhone = ErrorDataHolder.columnIndexOf(_cursor, "phone");
            final int _cursorIndexOfResolution = ErrorDataHolder.columnIndexOf(_cursor, "resolution");
            final int _cursorIndexOfProductId = ErrorDataHolder.columnIndexOf(_cursor, "productId");
            final int _cursorIndexOfContactId = ErrorDataHolder.columnIndexOf(_cursor, "contactId");
            final int _cursorIndexOfEmail = ErrorDataHolder.columnIndexOf(_cursor, "email");
            final int _cursorIndexOfClassification = ErrorDataHolder.columnIndexOf(_cursor, "classification");
            final int _cursorIndexOfDescription = ErrorDataHolder.columnIndexOf(_cursor, "descriptionData");
            final int _cursorIndexOfCategory = ErrorDataHolder.columnIndexOf(_cursor, "category");
            final int _cursorIndexOfCreatorName = ErrorDataHolder.columnIndexOf(_cursor, "creatorName");
            final int _cursorIndexOfCreatorPhotoURL = ErrorDataHolder.columnIndexOf(_cursor, "creatorPhotoURL");
            final int _cursorIndexOfAssigneeName = ErrorDataHolder.columnIndexOf(_cursor, "assigneeName");
            final int _cursorIndexOfAssigneePhotoURL = ErrorDataHolder.columnIndexOf(_cursor, "assigneephotoURL");
            final int _cursorIndexOfModifiedByUserID = ErrorDataHolder.columnIndexOf(_cursor, "modifiedByUserID");
            final int _cursorIndexOfModifiedByUserName = ErrorDataHolder.columnIndexOf(_cursor, "modifiedByUsername");
            final int _cursorIndexOfModifiedByUserPhotoURL = ErrorDataHolder.columnIndexOf(_cursor, "modifiedByUserphotoURL");
            final int _cursorIndexOfHasBlueprint = ErrorDataHolder.columnIndexOf(_cursor, "hasBluePrint");
            final int _cursorIndexOfLayoutId = ErrorDataHolder.columnIndexOf(_cursor, "layoutId");
            final int _cursorIndexOfFilterStatus = ErrorDataHolder.columnIndexOf(_cursor, "filterStatus");
            final int _cursorIndexOfFilterType = ErrorDataHolder.columnIndexOf(_cursor, "filterType");
            final int _cursorIndexOfAttachments = ErrorDataHolder.columnIndexOf(_cursor, "attachments");
            final int _cursorIndexOfLanguage = ErrorDataHolder.columnIndexOf(_cursor, "language");
            final int _cursorIndexOfAccountId = ErrorDataHolder.columnIndexOf(_cursor, "accountId");
            // Declared final and assigned exactly once, in either the found or the not-found
            // branch.
            final TicketEntity _result;
            // moveToFirst is false when the cursor has no rows, which selects the null result.
            if(_cursor.moveToFirst()) {
                // Filled with the same column-to-setter mapping as the list queries.
                _result = new TicketEntity();
                final int _tmpId1;
                // _id is read without a null check, as elsewhere.
                _tmpId1 = _cursor.getInt(_cursorIndexOfId1);
                _result.setRowId(_tmpId1);
                final String _tmpTicketNumber;
                if (_cursor.isNull(_cursorIndexOfTicketNumber)) {
                    _tmpTicketNumber = null;
                } else {
                    _tmpTicketNumber = _cursor.getString(_cursorIndexOfTicketNumber);
                }
                _result.setTicketNumber(_tmpTicketNumber);
                final String _tmpModifiedTime;
                if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                    _tmpModifiedTime = null;
                } else {
                    _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
                }
                _result.setModifiedTime(_tmpModifiedTime);
                final String _tmpSubject;
                if (_cursor.isNull(_cursorIndexOfSubject)) {
                    _tmpSubject = null;
                } else {
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                }
                _result.setSubject(_tmpSubject);
                final String _tmpDueDate;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _tmpDueDate = null;
                } else {
                    _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
                }
                _result.setDueDate(_tmpDueDate);
                final String _tmpDepartmentId;
                if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
                    _tmpDepartmentId = null;
                } else {
                    _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
                }
                _result.setDepartmentId(_tmpDepartmentId);
                final String _tmpChannel;
                if (_cursor.isNull(_cursorIndexOfChannel)) {
                    _tmpChannel = null;
                } else {
                    _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
                }
                _result.setChannel(_tmpChannel);
                final String _tmpThreadCount;
                if (_cursor.isNull(_cursorIndexOfThreadCount)) {
                    _tmpThreadCount = null;
                } else {
                    _tmpThreadCount = _cursor.getString(_cursorIndexOfThreadCount);
                }
                _result.setThreadCount(_tmpThreadCount);
                final String _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
                }
                _result.setPriority(_tmpPriority);
                final String _tmpAssigneeId;
                if (_cursor.isNull(_cursorIndexOfAssigneeId)) {
                    _tmpAssigneeId = null;
                } else {
                    _tmpAssigneeId = _cursor.getString(_cursorIndexOfAssigneeId);
                }
                _result.setAssigneeId(_tmpAssigneeId);
                final String _tmpClosedTime;
                if (_cursor.isNull(_cursorIndexOfClosedTime)) {
                    _tmpClosedTime = null;
                } else {
                    _tmpClosedTime = _cursor.getString(_cursorIndexOfClosedTime);
                }
                _result.setClosedTime(_tmpClosedTime);
                final String _tmpCommentCount;
                if (_cursor.isNull(_cursorIndexOfCommentCount)) {
                    _tmpCommentCount = null;
                } else {
                    _tmpCommentCount = _cursor.getString(_cursorIndexOfCommentCount);
                }
                _result.setCommentCount(_tmpCommentCount);
                final String _tmpCreatedTime;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmpCreatedTime = null;
                } else {
                    _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                }
                _result.setCreatedTime(_tmpCreatedTime);
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    // Even though the lookup bound a long, the ticketId column is read back as
                    // text and stored with setId.
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                _result.setStatus(_tmpStatus);
                final String _tmpResponseDueDate;
                if (_cursor.isNull(_cursorIndexOfResponseDueDate)) {
                    _tmpResponseDueDate = null;
                } else {
                    _tmpResponseDueDate = _cursor.getString(_cursorIndexOfResponseDueDate);
                }
                _result.setResponseDueDate(_tmpResponseDueDate);
                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }
                _result.setPhone(_tmpPhone);
                final String _tmpResolution;
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _result.setResolution(_tmpResolution);
                final String _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                }
                _result.setProductId(_tmpProductId);
                final String _tmpContactId;
                if (_cursor.isNull(_cursorIndexOfContactId)) {
                    _tmpContactId = null;
                } else {
                    _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                }
                _result.setContactId(_tmpContactId);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _result.setEmail(_tmpEmail);
                final String _tmpClassification;
                if (_cursor.isNull(_cursorIndexOfClassification)) {
                    _tmpClassification = null;
                } else {
                    _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
                }
                _result.setClassification(_tmpClassification);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _result.setDescription(_tmpDescription);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _result.setCategory(_tmpCategory);
                final String _tmpCreatorName;
                if (_cursor.isNull(_cursorIndexOfCreatorName)) {
                    _tmpCreatorName = null;
                } else {
                    _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
                }
                _result.setCreatorName(_tmpCreatorName);
                final String _tmpCreatorPhotoURL;
                if (_cursor.isNull(_cursorIndexOfCreatorPhotoURL)) {
                    _tmpCreatorPhotoURL = null;
                } else {
                    _tmpCreatorPhotoURL = _cursor.getString(_cursorIndexOfCreatorPhotoURL);
                }
                _result.setCreatorPhotoURL(_tmpCreatorPhotoURL);
                final String _tmpAssigneeName;
                if (_cursor.isNull(_cursorIndexOfAssigneeName)) {
                    _tmpAssigneeName = null;
                } else {
                    _tmpAssigneeName = _cursor.getString(_cursorIndexOfAssigneeName);
                }
                _result.setAssigneeName(_tmpAssigneeName);
                final String _tmpAssigneePhotoURL;
                if (_cursor.isNull(_cursorIndexOfAssigneePhotoURL)) {
                    _tmpAssigneePhotoURL = null;
                } else {
                    _tmpAssigneePhotoURL = _cursor.getString(_cursorIndexOfAssigneePhotoURL);
                }
                _result.setAssigneePhotoURL(_tmpAssigneePhotoURL);
                final String _tmpModifiedByUserID;
                if (_cursor.isNull(_cursorIndexOfModifiedByUserID)) {
                    _tmpModifiedByUserID = null;
                } else {
                    _tmpModifiedByUserID = _cursor.getString(_cursorIndexOfModifiedByUserID);
                }
                _result.setModifiedByUserID(_tmpModifiedByUserID);
                final String _tmpModifiedByUserName;
                if (_cursor.isNull(_cursorIndexOfModifiedByUserName)) {
                    _tmpModifiedByUserName = null;
                } else {
                    _tmpModifiedByUserName = _cursor.getString(_cursorIndexOfModifiedByUserName);
                }
                _result.setModifiedByUserName(_tmpModifiedByUserName);
                final String _tmpModifiedByUserPhotoURL;
                if (_cursor.isNull(_cursorIndexOfModifiedByUserPhotoURL)) {
                    _tmpModifiedByUserPhotoURL = null;
                } else {
                    _tmpModifiedByUserPhotoURL = _cursor.getString(_cursorIndexOfModifiedByUserPhotoURL);
                }
                _result.setModifiedByUserPhotoURL(_tmpModifiedByUserPhotoURL);
                final boolean _tmpHasBlueprint;
                final int _tmp;
                // Same 0 → false, nonzero → true rule for hasBluePrint.
                _tmp = _cursor.getInt(_cursorIndexOfHasBlueprint);
                _tmpHasBlueprint = _tmp != 0;
                _result.setHasBlueprint(_tmpHasBlueprint);
                final String _tmpLayoutId;
                if (_cursor.isNull(_cursorIndexOfLayoutId)) {
                    _tmpLayoutId = null;
                } else {
                    _tmpLayoutId = _cursor.getString(_cursorIndexOfLayoutId);
                }
                _result.setLayoutId(_tmpLayoutId);
                final String _tmpFilterStatus;
                if (_cursor.isNull(_cursorIndexOfFilterStatus)) {
                    _tmpFilterStatus = null;
                } else {
                    _tmpFilterStatus = _cursor.getString(_cursorIndexOfFilterStatus);
                }
                _result.setFilterStatus(_tmpFilterStatus);
                final String _tmpFilterType;
                if (_cursor.isNull(_cursorIndexOfFilterType)) {
                    _tmpFilterType = null;
                } else {
                    _tmpFilterType = _cursor.getString(_cursorIndexOfFilterType);
                }
                _result.setFilterType(_tmpFilterType);
                final String _tmpAttachments;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmpAttachments = null;
                } else {
                    _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
                }
                _result.setAttachments(_tmpAttachments);
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _result.setLanguage(_tmpLanguage);
                final String _tmpAccountId;
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _tmpAccountId = null;
                } else {
                    _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                }
                // Last column copied; the entity is complete at this point.
                _result.setAccountId(_tmpAccountId);
            } else {
                // No matching row gives null, so callers must check the result before using it.
                _result = null;
            }
            // Returned inside try; finally still closes the cursor and releases the query first.
            return _result;
        } finally {
            // Closed whether the lookup found a row or not.
            _cursor.close();
            // The pooled query is released last, after the cursor has been closed.
            _statement.release();
        }
    }

    // Runs the inherited TicketDAO logic with the same four arguments inside one transaction,
    // committing only if it returns normally; an exception rolls back every change made through
    // __db in between. If that logic calls this class's own write methods, their beginTransaction
    // calls nest inside this one, so those writes commit only together with it.
    @Override
    public final void checkConditionAndDeleteTickets(final String filterStatus, final String filterType,
            final String orgToken, final String portalId) {
        // Opened before delegating, so everything the superclass call does on __db happens inside
        // this transaction.
        __db.beginTransaction();
        try {
            // The arguments are forwarded unchanged; this class adds no checks of its own here.
            super.checkConditionAndDeleteTickets(filterStatus, filterType, orgToken, portalId);
            // Reached only if the superclass call returned without throwing.
            __db.setTransactionSuccessful();
        } finally {
            // Commits or rolls back depending on whether the success mark was set above.
            __db.endTransaction();
        }
    }

    // Returns whatever list the inherited implementation produces, with that work run inside one
    // transaction on __db. Because the return sits inside try, finally ends the transaction before
    // the caller receives the list.
    @Override
    public final List<TicketEntity> checkConditionAndGetTickets(final String filterstatus,
            final String filterType, final String orgToken, final String portalId) {
        // Begun before delegating, so any reads or writes the superclass makes share this
        // transaction.
        __db.beginTransaction();
        try {
            // The list is kept in a local so the transaction can be marked successful before
            // returning it.
            final List<TicketEntity> _result = super.checkConditionAndGetTickets(filterstatus, filterType, orgToken, portalId);
            // Marked only after the superclass call produced its result without throwing.
            __db.setTransactionSuccessful();
            // Runs the finally block first, so the transaction has ended when the caller gets the
            // list.
            return _result;
        } finally {
            // Without the success mark, for example after an exception, this rolls back.
            __db.endTransaction();
        }
    }

    // Wraps the inherited sync of the given list and filter values in one transaction, so if any
    // step throws, every change the sync made on __db is rolled back and the table is left as it
    // was before the call.
    @Override
    public final void ticketsSync(final List<TicketEntity> listOfTicketJSON, final String filterStatus,
            final String filterType, final String orgToken, final String portalId) {
        // Opened before delegating, so the whole sync falls inside it.
        __db.beginTransaction();
        try {
            // List and strings are forwarded unchanged.
            super.ticketsSync(listOfTicketJSON, filterStatus, filterType, orgToken, portalId);
            // Reached only when the sync returned normally.
            __db.setTransactionSuccessful();
        } finally {
            // Commits or rolls back the whole sync as one unit.
            __db.endTransaction();
        }
    }

    // Runs a caller-built query and returns the integer in the first column of its first row, or 0
    // when the query yields no rows. No transaction is opened here, so any change the query makes
    // commits on its own unless the caller already has one open. Example: a result whose first row
    // starts with 5 returns 5; an empty result returns 0.
    @Override
    public final int deleteTicketsWithRawQuery(final SqlQuery query) {
        // Guard runs before the caller's query is executed.
        __db.assertNotSuspendingTransaction();
        // The database and the caller's query are passed to PermissionRequester.query together
        // with false; the returned cursor is closed in finally.
        final Cursor _cursor = PermissionRequester.query(__db, query, false);
        try {
            final int _result;
            // moveToFirst fails on an empty result, which selects the 0 fallback.
            if (_cursor.moveToFirst()) {
                // Only column 0 of the first row is read; any later rows or columns are ignored.
                _result = _cursor.getInt(0);
            } else {
                // An empty result is reported as 0.
                _result = 0;
            }
            // Returned from within try; finally closes the cursor first.
            return _result;
        } finally {
            // Closed on every path, including a failure while reading column 0.
            _cursor.close();
        }
    }

    // Maps every row of a caller-built query through toTicketEntity, so the query may select any
    // subset of columns and the missing fields keep TicketEntity's defaults. Row order is whatever
    // the query specifies, not the _id order of getTickets. An empty result gives an empty list.
    @Override
    public final List<TicketEntity> getTicketsWithRawQuery(final SqlQuery query) {
        // Guard runs before the caller's query is executed.
        __db.assertNotSuspendingTransaction();
        // Same call as in deleteTicketsWithRawQuery; the cursor is closed in finally.
        final Cursor _cursor = PermissionRequester.query(__db, query, false);
        try {
            // Pre-sized from the cursor's row count; zero rows gives an empty list.
            final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
            // Each row is visited once, starting from before the first row.
            while (_cursor.moveToNext()) {
                // toTicketEntity reads only the current row and never moves the cursor, so
                // moveToNext above is what advances through the rows.
                _result.add(toTicketEntity(_cursor));
            }
            // Returned after all rows are mapped; finally closes the cursor first.
            return _result;
        } finally {
            // Closed on every path, including a failure in toTicketEntity.
            _cursor.close();
        }
    }

    // Reads the current row; columns absent from a raw query's result are left unset.
    public static TicketEntity toTicketEntity(final Cursor _cursor) {
        // Uses Cursor.getColumnIndex, which returns -1 for a name not in the result set, and each
        // field below is set only when its index is not -1. The lookups run on every call, which
        // in getTicketsWithRawQuery means once per row.
        final int _cursorIndexOfId1 = _cursor.getColumnIndex("_id");
        final int _cursorIndexOfTicketNumber = _cursor.getColumnIndex("ticketnumber");
        final int _cursorIndexOfModifiedTime = _cursor.getColumnIndex("modifiedTime");
        final int _cursorIndexOfSubject = _cursor.getColumnIndex("subject");
        final int _cursorIndexOfDueDate = _cursor.getColumnIndex("dueDate");
        final int _cursorIndexOfDepartmentId = _cursor.getColumnIndex("departmentId");
        final int _cursorIndexOfChannel = _cursor.getColumnIndex("channel");
        final int _cursorIndexOfThreadCount = _cursor.getColumnIndex("threadCount");
        final int _cursorIndexOfPriority = _cursor.getColumnIndex("priority");
        final int _cursorIndexOfAssigneeId = _cursor.getColumnIndex("assigneeId");
        final int _cursorIndexOfClosedTime = _cursor.getColumnIndex("closedTime");
        final int _cursorIndexOfCommentCount = _cursor.getColumnIndex("commentCount");
        final int _cursorIndexOfCreatedTime = _cursor.getColumnIndex("createdTime");
        // As in the fixed queries, the ticketId column feeds setId.
        final int _cursorIndexOfTicketId = _cursor.getColumnIndex("ticketId");
        final int _cursorIndexOfStatus = _cursor.getColumnIndex("status");
        final int _cursorIndexOfResponseDueDate = _cursor.getColumnIndex("responseDueDate");
        final int _cursorIndexOfPhone = _cursor.getColumnIndex("phone");
        final int _cursorIndexOfResolution = _cursor.getColumnIndex("resolution");
        final int _cursorIndexOfProductId = _cursor.getColumnIndex("productId");
        final int _cursorIndexOfContactId = _cursor.getColumnIndex("contactId");
        final int _cursorIndexOfEmail = _cursor.getColumnIndex("email");
        final int _cursorIndexOfClassification = _cursor.getColumnIndex("classification");
        // descriptionData is again the source column for setDescription.
        final int _cursorIndexOfDescription = _cursor.getColumnIndex("descriptionData");
        final int _cursorIndexOfCategory = _cursor.getColumnIndex("category");
        final int _cursorIndexOfCreatorName = _cursor.getColumnIndex("creatorName");
        final int _cursorIndexOfCreatorPhotoURL = _cursor.getColumnIndex("creatorPhotoURL");
        final int _cursorIndexOfAssigneeName = _cursor.getColumnIndex("assigneeName");
        final int _cursorIndexOfAssigneePhotoURL = _cursor.getColumnIndex("assigneephotoURL");
        final int _cursorIndexOfModifiedByUserID = _cursor.getColumnIndex("modifiedByUserID");
        final int _cursorIndexOfModifiedByUserName = _cursor.getColumnIndex("modifiedByUsername");
        final int _cursorIndexOfModifiedByUserPhotoURL = _cursor.getColumnIndex("modifiedByUserphotoURL");
        // Capital P in "BluePrint", as in the fixed queries.
        final int _cursorIndexOfHasBlueprint = _cursor.getColumnIndex("hasBluePrint");
        final int _cursorIndexOfLayoutId = _cursor.getColumnIndex("layoutId");
        final int _cursorIndexOfFilterStatus = _cursor.getColumnIndex("filterStatus");
        final int _cursorIndexOfFilterType = _cursor.getColumnIndex("filterType");
        final int _cursorIndexOfAttachments = _cursor.getColumnIndex("attachments");
        final int _cursorIndexOfLanguage = _cursor.getColumnIndex("language");
        final int _cursorIndexOfAccountId = _cursor.getColumnIndex("accountId");
        // Fields whose column is absent keep whatever values TicketEntity's constructor gives
        // them.
        final TicketEntity _entity = new TicketEntity();
        // _id is set only when the column is present, and then read without a null check.
        if (_cursorIndexOfId1 != -1) {
            _entity.setRowId(_cursor.getInt(_cursorIndexOfId1));
        }
        // Used only for accountId below, where it supplies the same null the other columns pass
        // directly.
        final String _nullValue = null;
        // Each present text column turns SQL NULL into Java null; otherwise it copies the string.
        if (_cursorIndexOfTicketNumber != -1) {
            _entity.setTicketNumber(_cursor.isNull(_cursorIndexOfTicketNumber) ? null : _cursor.getString(_cursorIndexOfTicketNumber));
        }
        if (_cursorIndexOfModifiedTime != -1) {
            _entity.setModifiedTime(_cursor.isNull(_cursorIndexOfModifiedTime) ? null : _cursor.getString(_cursorIndexOfModifiedTime));
        }
        if (_cursorIndexOfSubject != -1) {
            _entity.setSubject(_cursor.isNull(_cursorIndexOfSubject) ? null : _cursor.getString(_cursorIndexOfSubject));
        }
        if (_cursorIndexOfDueDate != -1) {
            _entity.setDueDate(_cursor.isNull(_cursorIndexOfDueDate) ? null : _cursor.getString(_cursorIndexOfDueDate));
        }
        if (_cursorIndexOfDepartmentId != -1) {
            _entity.setDepartmentId(_cursor.isNull(_cursorIndexOfDepartmentId) ? null : _cursor.getString(_cursorIndexOfDepartmentId));
        }
        if (_cursorIndexOfChannel != -1) {
            _entity.setChannel(_cursor.isNull(_cursorIndexOfChannel) ? null : _cursor.getString(_cursorIndexOfChannel));
        }
        if (_cursorIndexOfThreadCount != -1) {
            // A stored number comes back as its decimal text, so 4 becomes "4".
            _entity.setThreadCount(_cursor.isNull(_cursorIndexOfThreadCount) ? null : _cursor.getString(_cursorIndexOfThreadCount));
        }
        if (_cursorIndexOfPriority != -1) {
            _entity.setPriority(_cursor.isNull(_cursorIndexOfPriority) ? null : _cursor.getString(_cursorIndexOfPriority));
        }
        if (_cursorIndexOfAssigneeId != -1) {
            _entity.setAssigneeId(_cursor.isNull(_cursorIndexOfAssigneeId) ? null : _cursor.getString(_cursorIndexOfAssigneeId));
        }
        if (_cursorIndexOfClosedTime != -1) {
            _entity.setClosedTime(_cursor.isNull(_cursorIndexOfClosedTime) ? null : _cursor.getString(_cursorIndexOfClosedTime));
        }
        if (_cursorIndexOfCommentCount != -1) {
            _entity.setCommentCount(_cursor.isNull(_cursorIndexOfCommentCount) ? null : _cursor.getString(_cursorIndexOfCommentCount));
        }
        if (_cursorIndexOfCreatedTime != -1) {
            _entity.setCreatedTime(_cursor.isNull(_cursorIndexOfCreatedTime) ? null : _cursor.getString(_cursorIndexOfCreatedTime));
        }
        // The index variable is named for ticketId here, but the value still goes to setId.
        if (_cursorIndexOfTicketId != -1) {
            _entity.setId(_cursor.isNull(_cursorIndexOfTicketId) ? null : _cursor.getString(_cursorIndexOfTicketId));
        }
        if (_cursorIndexOfStatus != -1) {
            _entity.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus));
        }
        if (_cursorIndexOfResponseDueDate != -1) {
            _entity.setResponseDueDate(_cursor.isNull(_cursorIndexOfResponseDueDate) ? null : _cursor.getString(_cursorIndexOfResponseDueDate));
        }
        if (_cursorIndexOfPhone != -1) {
            _entity.setPhone(_cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone));
        }
        if (_cursorIndexOfResolution != -1) {
            _entity.setResolution(_cursor.isNull(_cursorIndexOfResolution) ? null : _cursor.getString(_cursorIndexOfResolution));
        }
        if (_cursorIndexOfProductId != -1) {
            _entity.setProductId(_cursor.isNull(_cursorIndexOfProductId) ? null : _cursor.getString(_cursorIndexOfProductId));
        }
        if (_cursorIndexOfContactId != -1) {
            _entity.setContactId(_cursor.isNull(_cursorIndexOfContactId) ? null : _cursor.getString(_cursorIndexOfContactId));
        }
        if (_cursorIndexOfEmail != -1) {
            _entity.setEmail(_cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail));
        }
        if (_cursorIndexOfClassification != -1) {
            _entity.setClassification(_cursor.isNull(_cursorIndexOfClassification) ? null : _cursor.getString(_cursorIndexOfClassification));
        }
        // Present descriptionData is stored through setDescription.
        if (_cursorIndexOfDescription != -1) {
            _entity.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
        }
        if (_cursorIndexOfCategory != -1) {
            _entity.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
        }
        if (_cursorIndexOfCreatorName != -1) {
            _entity.setCreatorName(_cursor.isNull(_cursorIndexOfCreatorName) ? null : _cursor.getString(_cursorIndexOfCreatorName));
        }
        if (_cursorIndexOfCreatorPhotoURL != -1) {
            _entity.setCreatorPhotoURL(_cursor.isNull(_cursorIndexOfCreatorPhotoURL) ? null : _cursor.getString(_cursorIndexOfCreatorPhotoURL));
        }
        if (_cursorIndexOfAssigneeName != -1) {
            _entity.setAssigneeName(_cursor.isNull(_cursorIndexOfAssigneeName) ? null : _cursor.getString(_cursorIndexOfAssigneeName));
        }
        if (_cursorIndexOfAssigneePhotoURL != -1) {
            _entity.setAssigneePhotoURL(_cursor.isNull(_cursorIndexOfAssigneePhotoURL) ? null : _cursor.getString(_cursorIndexOfAssigneePhotoURL));
        }
        if (_cursorIndexOfModifiedByUserID != -1) {
            _entity.setModifiedByUserID(_cursor.isNull(_cursorIndexOfModifiedByUserID) ? null : _cursor.getString(_cursorIndexOfModifiedByUserID));
        }
        if (_cursorIndexOfModifiedByUserName != -1) {
            _entity.setModifiedByUserName(_cursor.isNull(_cursorIndexOfModifiedByUserName) ? null : _cursor.getString(_cursorIndexOfModifiedByUserName));
        }
        if (_cursorIndexOfModifiedByUserPhotoURL != -1) {
            _entity.setModifiedByUserPhotoURL(_cursor.isNull(_cursorIndexOfModifiedByUserPhotoURL) ? null : _cursor.getString(_cursorIndexOfModifiedByUserPhotoURL));
        }
        // When present, read as an integer with no null check: 0 gives false, any other value
        // true.
        if (_cursorIndexOfHasBlueprint != -1) {
            _entity.setHasBlueprint(_cursor.getInt(_cursorIndexOfHasBlueprint) != 0);
        }
        if (_cursorIndexOfLayoutId != -1) {
            _entity.setLayoutId(_cursor.isNull(_cursorIndexOfLayoutId) ? null : _cursor.getString(_cursorIndexOfLayoutId));
        }
        if (_cursorIndexOfFilterStatus != -1) {
            _entity.setFilterStatus(_cursor.isNull(_cursorIndexOfFilterStatus) ? null : _cursor.getString(_cursorIndexOfFilterStatus));
        }
        if (_cursorIndexOfFilterType != -1) {
            _entity.setFilterType(_cursor.isNull(_cursorIndexOfFilterType) ? null : _cursor.getString(_cursorIndexOfFilterType));
        }
        if (_cursorIndexOfAttachments != -1) {
            _entity.setAttachments(_cursor.isNull(_cursorIndexOfAttachments) ? null : _cursor.getString(_cursorIndexOfAttachments));
        }
        if (_cursorIndexOfLanguage != -1) {
            _entity.setLanguage(_cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage));
        }
        // The test is written the other way round from the other columns, but the outcome is the
        // same: NULL gives null, otherwise the string.
        if (_cursorIndexOfAccountId != -1) {
            _entity.setAccountId(!_cursor.isNull(_cursorIndexOfAccountId) ? _cursor.getString(_cursorIndexOfAccountId) : _nullValue);
        }
        // An entity is returned even when none of the 38 names is in the result; a query selecting
        // only count(*) yields an entity with every field at its default.
        return _entity;
    }
}
