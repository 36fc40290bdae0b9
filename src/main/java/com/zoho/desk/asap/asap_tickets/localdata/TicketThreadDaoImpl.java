/*
 * Reads ticket threads from the DeskTicketThread table and writes threads through Room helpers on
 * DeskTicketsDatabase_Impl. One insertion adapter serves single and list inserts, and an update
 * adapter backs updateTicketThread, which returns a count. Two shared prepared statements back the
 * delete overloads. Each is acquired, bound, executed in a transaction and released in a finally
 * block. The two readers bind one id and copy every column onto a TicketThreadEntity, turning
 * isDraft into a boolean and passing hasAttach on as a raw int.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CursorUtils;
import unnamed.IndexedSharedStatement;
import unnamed.MultiTableInsertionAdapter2;
import unnamed.TableStatementAdapter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketThreadDaoImpl extends TicketThreadDAO {
  // Database handle that the adapters, shared statements and queries are all built over, so they
  // share its connection and transactions.
  public final DeskTicketsDatabase_Impl __db;

  // Shared by insertTicketThread and insertTicketThreads.
  public final MultiTableInsertionAdapter2 __insertionAdapterOfTicketThreadEntity;

  // Used only by updateTicketThread, whose return value is the count this adapter reports.
  public final TableStatementAdapter __updateAdapterOfTicketThreadEntity;

  // Holds one reusable compiled statement with one parameter; every acquireStatement is paired
  // with a releaseStatement in the delete method's finally block.
  public final IndexedSharedStatement __preparedStmtOfDeleteThreadsByTicket;

  // Parameterless shared statement executed by the no-argument deleteTicketThreads.
  public final IndexedSharedStatement __preparedStmtOfDeleteAllThreads;

  // The caller must pass the same database the queries run on, because every helper is bound to it
  // here.
  public TicketThreadDaoImpl(DeskTicketsDatabase_Impl __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicketThreadEntity = new MultiTableInsertionAdapter2(24, __db, false);
    this.__updateAdapterOfTicketThreadEntity = new TableStatementAdapter(18, __db, false);
    this.__preparedStmtOfDeleteThreadsByTicket = new IndexedSharedStatement(__db, 27);
    this.__preparedStmtOfDeleteAllThreads = new IndexedSharedStatement(__db, 28);
  }

  // Executes the by-ticket shared statement with ticketID bound at position 1, or SQL NULL when
  // ticketID is null, inside its own transaction.
  @Override
  public void deleteTicketThreads(final String ticketID) {
    __db.assertNotSuspendingTransaction();
    // Bound before the transaction starts and released in the finally block after endTransaction,
    // so the statement is returned to its holder even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteThreadsByTicket.acquireStatement();
    if (ticketID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, ticketID);
    }
    __db.beginTransaction();
    try {
      // The affected-row count returned here is not passed on to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteThreadsByTicket.releaseStatement(_stmt);
    }
  }

  // Runs the parameterless shared statement once in its own transaction and releases it
  // afterwards.
  @Override
  public void deleteTicketThreads() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllThreads.acquireStatement();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllThreads.releaseStatement(_stmt);
    }
  }

  // Wraps the inherited ticketThreadsSync in one transaction so all of its steps commit together
  // or, if it throws, roll back together. It skips the suspending-transaction assertion the other
  // methods make.
  @Override
  public void ticketThreadsSync(final String ticketId, final ArrayList<TicketThreadEntity> threadList) {
    __db.beginTransaction();
    try {
      super.ticketThreadsSync(ticketId, threadList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts one entity in its own transaction; a throw from the adapter skips
  // setTransactionSuccessful, so endTransaction rolls the insert back.
  @Override
  public void insertTicketThread(final TicketThreadEntity threadEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTicketThreadEntity.insert(threadEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list as one unit: a failure on any element rolls back every row this call
  // wrote.
  @Override
  public void insertTicketThreads(final List<TicketThreadEntity> threadList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTicketThreadEntity.insertAll(threadList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the count from deleteAndCount on the update adapter, added to a starting 0, so a
  // reported count of 1 returns 1. If the adapter throws, the transaction rolls back and the
  // exception propagates without a return value.
  @Override
  public int updateTicketThread(final TicketThreadEntity threadEntity) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfTicketThreadEntity.deleteAndCount(threadEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  // Returns every thread whose ticketId equals the argument, in cursor order. It returns an empty
  // list when none match, including a null ticketId, because NULL never compares equal in SQL.
  @Override
  public List<TicketThreadEntity> getTicketThreads(final String ticketId) {
    final String _sql = "SELECT * FROM DeskTicketThread WHERE ticketId = ?";
    // One placeholder for the single ? in _sql; the query is returned to Room's pool by recycle in
    // the finally block.
    final RoomSQLiteQuery _rawQuery = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ticketId == null) {
      _rawQuery.bindNull(_argIndex);
    } else {
      _rawQuery.bindString(_argIndex, ticketId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_rawQuery, null);
    try {
      // Column positions are resolved once per query. Several columns feed differently named
      // setters: _id to setRowId, threadId to setId, hasAttach to setHasAttachVal,
      // responderPhotoURL to setResponderURL and attachment to setAttachmentsString. Renames must
      // keep these pairs matched.
      final int _cursorIndexOfRowId = CursorUtils.columnIndex(_cursor, "_id");
      final int _cursorIndexOfId = CursorUtils.columnIndex(_cursor, "threadId");
      final int _cursorIndexOfSummary = CursorUtils.columnIndex(_cursor, "summary");
      final int _cursorIndexOfIsDraft = CursorUtils.columnIndex(_cursor, "isDraft");
      final int _cursorIndexOfCreatedTime = CursorUtils.columnIndex(_cursor, "createdTime");
      final int _cursorIndexOfDirection = CursorUtils.columnIndex(_cursor, "direction");
      final int _cursorIndexOfResponderId = CursorUtils.columnIndex(_cursor, "responderId");
      final int _cursorIndexOfChannel = CursorUtils.columnIndex(_cursor, "channel");
      final int _cursorIndexOfContent = CursorUtils.columnIndex(_cursor, "content");
      final int _cursorIndexOfTicketId = CursorUtils.columnIndex(_cursor, "ticketId");
      final int _cursorIndexOfFromEmail = CursorUtils.columnIndex(_cursor, "fromEmail");
      final int _cursorIndexOfHasAttachment = CursorUtils.columnIndex(_cursor, "hasAttach");
      final int _cursorIndexOfResponderName = CursorUtils.columnIndex(_cursor, "responderName");
      final int _cursorIndexOfResponderURL = CursorUtils.columnIndex(_cursor, "responderPhotoURL");
      final int _cursorIndexOfType = CursorUtils.columnIndex(_cursor, "type");
      final int _cursorIndexOfAttachmentsString = CursorUtils.columnIndex(_cursor, "attachment");
      // Capacity equals the matched row count; with zero rows the loop is skipped and an empty
      // list is returned.
      final List<TicketThreadEntity> _result = new ArrayList<TicketThreadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TicketThreadEntity _item;
        _item = new TicketThreadEntity();
        final int _tmpRowId;
        // rowId is primitive and is read without a NULL check.
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpId;
        // Text columns map SQL NULL to a Java null and read any other value as a string.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        _item.setSummary(_tmpSummary);
        final boolean _tmpIsDraft;
        final int _tmp;
        // isDraft is stored as an integer and read without a NULL check; any nonzero value becomes
        // true, so 1 or 2 give true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsDraft);
        _tmpIsDraft = _tmp != 0;
        _item.setDraft(_tmpIsDraft);
        final String _tmpCreatedTime;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _item.setCreatedTime(_tmpCreatedTime);
        final String _tmpDirection;
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        }
        _item.setDirection(_tmpDirection);
        final String _tmpResponderId;
        if (_cursor.isNull(_cursorIndexOfResponderId)) {
          _tmpResponderId = null;
        } else {
          _tmpResponderId = _cursor.getString(_cursorIndexOfResponderId);
        }
        _item.setResponderId(_tmpResponderId);
        final String _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        }
        _item.setChannel(_tmpChannel);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpTicketId;
        if (_cursor.isNull(_cursorIndexOfTicketId)) {
          _tmpTicketId = null;
        } else {
          _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
        }
        _item.setTicketId(_tmpTicketId);
        final String _tmpFromEmail;
        if (_cursor.isNull(_cursorIndexOfFromEmail)) {
          _tmpFromEmail = null;
        } else {
          _tmpFromEmail = _cursor.getString(_cursorIndexOfFromEmail);
        }
        _item.setFromEmail(_tmpFromEmail);
        // hasAttach is passed on as the raw integer, without the nonzero-to-boolean step used for
        // isDraft and without a NULL check.
        _item.setHasAttachVal(_cursor.getInt(_cursorIndexOfHasAttachment));
        final String _tmpResponderName;
        if (_cursor.isNull(_cursorIndexOfResponderName)) {
          _tmpResponderName = null;
        } else {
          _tmpResponderName = _cursor.getString(_cursorIndexOfResponderName);
        }
        _item.setResponderName(_tmpResponderName);
        final String _tmpResponderURL;
        if (_cursor.isNull(_cursorIndexOfResponderURL)) {
          _tmpResponderURL = null;
        } else {
          _tmpResponderURL = _cursor.getString(_cursorIndexOfResponderURL);
        }
        _item.setResponderURL(_tmpResponderURL);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpAttachmentsString;
        if (_cursor.isNull(_cursorIndexOfAttachmentsString)) {
          _tmpAttachmentsString = null;
        } else {
          _tmpAttachmentsString = _cursor.getString(_cursorIndexOfAttachmentsString);
        }
        _item.setAttachmentsString(_tmpAttachmentsString);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _rawQuery.recycle();
    }
  }

  // Returns the first thread whose threadId column equals the argument. It returns null when no
  // row matches or threadId is null, and it ignores any further matching rows.
  @Override
  public TicketThreadEntity getTicketThread(final String threadId) {
    final String _sql = "SELECT * FROM DeskTicketThread WHERE threadId = ?";
    final RoomSQLiteQuery _rawQuery = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (threadId == null) {
      _rawQuery.bindNull(_argIndex);
    } else {
      _rawQuery.bindString(_argIndex, threadId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_rawQuery, null);
    try {
      final int _cursorIndexOfRowId = CursorUtils.columnIndex(_cursor, "_id");
      final int _cursorIndexOfId = CursorUtils.columnIndex(_cursor, "threadId");
      final int _cursorIndexOfSummary = CursorUtils.columnIndex(_cursor, "summary");
      final int _cursorIndexOfIsDraft = CursorUtils.columnIndex(_cursor, "isDraft");
      final int _cursorIndexOfCreatedTime = CursorUtils.columnIndex(_cursor, "createdTime");
      final int _cursorIndexOfDirection = CursorUtils.columnIndex(_cursor, "direction");
      final int _cursorIndexOfResponderId = CursorUtils.columnIndex(_cursor, "responderId");
      final int _cursorIndexOfChannel = CursorUtils.columnIndex(_cursor, "channel");
      final int _cursorIndexOfContent = CursorUtils.columnIndex(_cursor, "content");
      final int _cursorIndexOfTicketId = CursorUtils.columnIndex(_cursor, "ticketId");
      final int _cursorIndexOfFromEmail = CursorUtils.columnIndex(_cursor, "fromEmail");
      final int _cursorIndexOfHasAttachment = CursorUtils.columnIndex(_cursor, "hasAttach");
      final int _cursorIndexOfResponderName = CursorUtils.columnIndex(_cursor, "responderName");
      final int _cursorIndexOfResponderURL = CursorUtils.columnIndex(_cursor, "responderPhotoURL");
      final int _cursorIndexOfType = CursorUtils.columnIndex(_cursor, "type");
      final int _cursorIndexOfAttachmentsString = CursorUtils.columnIndex(_cursor, "attachment");
      final TicketThreadEntity _result;
      // moveToFirst is false on an empty cursor, which sends control to the null result.
      if (_cursor.moveToFirst()) {
        _result = new TicketThreadEntity();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _result.setRowId(_tmpRowId);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        _result.setSummary(_tmpSummary);
        final boolean _tmpIsDraft;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDraft);
        // Same integer-to-boolean rule as the list reader: nonzero means draft.
        _tmpIsDraft = _tmp != 0;
        _result.setDraft(_tmpIsDraft);
        final String _tmpCreatedTime;
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _tmpCreatedTime = null;
        } else {
          _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        _result.setCreatedTime(_tmpCreatedTime);
        final String _tmpDirection;
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        }
        _result.setDirection(_tmpDirection);
        final String _tmpResponderId;
        if (_cursor.isNull(_cursorIndexOfResponderId)) {
          _tmpResponderId = null;
        } else {
          _tmpResponderId = _cursor.getString(_cursorIndexOfResponderId);
        }
        _result.setResponderId(_tmpResponderId);
        final String _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        }
        _result.setChannel(_tmpChannel);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpTicketId;
        if (_cursor.isNull(_cursorIndexOfTicketId)) {
          _tmpTicketId = null;
        } else {
          _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
        }
        _result.setTicketId(_tmpTicketId);
        final String _tmpFromEmail;
        if (_cursor.isNull(_cursorIndexOfFromEmail)) {
          _tmpFromEmail = null;
        } else {
          _tmpFromEmail = _cursor.getString(_cursorIndexOfFromEmail);
        }
        _result.setFromEmail(_tmpFromEmail);
        // Raw integer passed straight to the entity, as in getTicketThreads.
        _result.setHasAttachVal(_cursor.getInt(_cursorIndexOfHasAttachment));
        final String _tmpResponderName;
        if (_cursor.isNull(_cursorIndexOfResponderName)) {
          _tmpResponderName = null;
        } else {
          _tmpResponderName = _cursor.getString(_cursorIndexOfResponderName);
        }
        _result.setResponderName(_tmpResponderName);
        final String _tmpResponderURL;
        if (_cursor.isNull(_cursorIndexOfResponderURL)) {
          _tmpResponderURL = null;
        } else {
          _tmpResponderURL = _cursor.getString(_cursorIndexOfResponderURL);
        }
        _result.setResponderURL(_tmpResponderURL);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpAttachmentsString;
        if (_cursor.isNull(_cursorIndexOfAttachmentsString)) {
          _tmpAttachmentsString = null;
        } else {
          _tmpAttachmentsString = _cursor.getString(_cursorIndexOfAttachmentsString);
        }
        _result.setAttachmentsString(_tmpAttachmentsString);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _rawQuery.recycle();
    }
  }
}
