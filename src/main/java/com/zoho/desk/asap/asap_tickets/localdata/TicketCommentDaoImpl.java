/*
 * Reads ticket comments from the DeskTicketComment table and writes comments through Room helpers
 * on DeskTicketsDatabase_Impl. Inserts and the update go through two adapters built once in the
 * constructor. Deletes reuse three shared prepared statements, each acquired, bound, executed in a
 * transaction and then released. Reads bind a single id and map each cursor row onto a
 * TicketCommentEntity through its setters. Each write commits only when setTransactionSuccessful
 * is reached. ticketCommentsSync wraps the inherited sync logic in one transaction so its steps
 * commit or roll back together.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CursorUtils;
import unnamed.IndexedSharedStatement;
import unnamed.MultiTableInsertionAdapter2;
import unnamed.TableStatementAdapter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketCommentDaoImpl extends TicketCommentDAO {
  // Database handle that every adapter, shared statement and query in this class is built over, so
  // they all run on the same connection and transactions.
  public final DeskTicketsDatabase_Impl __db;

  // Shared by insertTicketComment and insertTicketComments, so single and list inserts behave the
  // same way.
  public final MultiTableInsertionAdapter2 __insertionAdapterOfTicketCommentEntity;

  // Used only by updateTicketComment.
  public final TableStatementAdapter __updateAdapterOfTicketCommentEntity;

  // Holds one compiled statement for reuse across calls; each acquireStatement must be paired with
  // releaseStatement, as the delete methods do in their finally blocks.
  public final IndexedSharedStatement __preparedStmtOfDeleteCommentsByTicket;

  // Has no parameters; the no-argument deleteTicketComments executes it without binding anything.
  public final IndexedSharedStatement __preparedStmtOfDeleteAllComments;

  // Has one parameter, which deleteTicketComment binds to the comment id at position 1.
  public final IndexedSharedStatement __preparedStmtOfDeleteCommentById;

  // Every helper is created here against the same __db passed in, so a caller must hand in the
  // database the queries below also run on.
  public TicketCommentDaoImpl(DeskTicketsDatabase_Impl __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicketCommentEntity = new MultiTableInsertionAdapter2(22, __db, false);
    this.__updateAdapterOfTicketCommentEntity = new TableStatementAdapter(16, __db, false);
    this.__preparedStmtOfDeleteCommentsByTicket = new IndexedSharedStatement(__db, 21);
    this.__preparedStmtOfDeleteAllComments = new IndexedSharedStatement(__db, 22);
    this.__preparedStmtOfDeleteCommentById = new IndexedSharedStatement(__db, 23);
  }

  // Inserts one entity in its own transaction; if the adapter throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the insert back.
  @Override
  public void insertTicketComment(final TicketCommentEntity ticketCommentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTicketCommentEntity.insert(ticketCommentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list as one unit: either every row from commentList is committed, or on any
  // failure none of this call's rows are kept.
  @Override
  public void insertTicketComments(final List<TicketCommentEntity> commentList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTicketCommentEntity.insertAll(commentList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Hands the entity to deleteAndCount on the update adapter inside a transaction; the count it
  // returns is not kept, so callers cannot tell how many rows were affected.
  @Override
  public void updateTicketComment(final TicketCommentEntity ticketCommentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTicketCommentEntity.deleteAndCount(ticketCommentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the inherited ticketCommentsSync inside one transaction, so all of its steps commit
  // together or, if it throws, roll back together. Unlike the other methods here, it does not call
  // the suspending-transaction assertion first.
  @Override
  public void ticketCommentsSync(final String ticketId, final ArrayList<TicketCommentEntity> commentList) {
    __db.beginTransaction();
    try {
      super.ticketCommentsSync(ticketId, commentList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Executes the by-ticket shared statement with ticketID bound to its single parameter; a null id
  // binds SQL NULL.
  @Override
  public void deleteTicketComments(final String ticketID) {
    __db.assertNotSuspendingTransaction();
    // Acquired and bound before the transaction begins; the finally block releases it after
    // endTransaction, so the shared statement is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCommentsByTicket.acquireStatement();
    if (ticketID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, ticketID);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows, which this void method does not
      // pass on.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCommentsByTicket.releaseStatement(_stmt);
    }
  }

  // No-argument overload that runs the parameterless shared statement once in its own transaction
  // and releases it afterwards.
  @Override
  public void deleteTicketComments() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllComments.acquireStatement();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllComments.releaseStatement(_stmt);
    }
  }

  // Follows the same acquire, bind, execute and release sequence as deleteTicketComments(String),
  // but uses the by-id shared statement with commentId bound at position 1.
  @Override
  public void deleteTicketComment(final String commentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCommentById.acquireStatement();
    if (commentId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, commentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCommentById.releaseStatement(_stmt);
    }
  }

  // Returns all comments whose ticketId equals the argument, in cursor order. It returns an empty
  // list when none match, including when ticketId is null, because NULL never compares equal in
  // SQL.
  @Override
  public List<TicketCommentEntity> getTicketComments(final String ticketId) {
    final String _sql = "SELECT * FROM DeskTicketComment WHERE ticketId = ?";
    // One placeholder to match the single ? in _sql; the query is recycled in the finally block
    // after the cursor is closed.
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
      // Column positions are looked up once per query. Several columns feed setters of another
      // name: _id goes to setRowId, commentId to setId and attachment to setAttachmentsString.
      // Renaming a column or property must keep these pairs matched.
      final int _cursorIndexOfRowId = CursorUtils.columnIndex(_cursor, "_id");
      final int _cursorIndexOfCommenterId = CursorUtils.columnIndex(_cursor, "commenterId");
      final int _cursorIndexOfContent = CursorUtils.columnIndex(_cursor, "content");
      final int _cursorIndexOfId = CursorUtils.columnIndex(_cursor, "commentId");
      final int _cursorIndexOfCommentedTime = CursorUtils.columnIndex(_cursor, "commentedTime");
      final int _cursorIndexOfDirection = CursorUtils.columnIndex(_cursor, "direction");
      final int _cursorIndexOfModifiedTime = CursorUtils.columnIndex(_cursor, "modifiedTime");
      final int _cursorIndexOfType = CursorUtils.columnIndex(_cursor, "type");
      final int _cursorIndexOfTicketId = CursorUtils.columnIndex(_cursor, "ticketId");
      final int _cursorIndexOfCommenterName = CursorUtils.columnIndex(_cursor, "commenterName");
      final int _cursorIndexOfCommenterPhotoURL = CursorUtils.columnIndex(_cursor, "commenterPhotoURL");
      final int _cursorIndexOfAttachmentsString = CursorUtils.columnIndex(_cursor, "attachment");
      // Capacity equals the matched row count; zero rows give an empty list, not null.
      final List<TicketCommentEntity> _result = new ArrayList<TicketCommentEntity>(_cursor.getCount());
      // Starting before the first row, moveToNext reaches each matched row once and stops after
      // the last.
      while(_cursor.moveToNext()) {
        final TicketCommentEntity _item;
        _item = new TicketCommentEntity();
        final int _tmpRowId;
        // rowId is primitive and is read without a NULL check.
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpCommenterId;
        // Every text column below follows the same pattern: SQL NULL becomes a Java null, and any
        // other value is read as a string.
        if (_cursor.isNull(_cursorIndexOfCommenterId)) {
          _tmpCommenterId = null;
        } else {
          _tmpCommenterId = _cursor.getString(_cursorIndexOfCommenterId);
        }
        _item.setCommenterId(_tmpCommenterId);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpCommentedTime;
        if (_cursor.isNull(_cursorIndexOfCommentedTime)) {
          _tmpCommentedTime = null;
        } else {
          _tmpCommentedTime = _cursor.getString(_cursorIndexOfCommentedTime);
        }
        _item.setCommentedTime(_tmpCommentedTime);
        final String _tmpDirection;
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        }
        _item.setDirection(_tmpDirection);
        final String _tmpModifiedTime;
        if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
          _tmpModifiedTime = null;
        } else {
          _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        }
        _item.setModifiedTime(_tmpModifiedTime);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpTicketId;
        if (_cursor.isNull(_cursorIndexOfTicketId)) {
          _tmpTicketId = null;
        } else {
          _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
        }
        _item.setTicketId(_tmpTicketId);
        final String _tmpCommenterName;
        if (_cursor.isNull(_cursorIndexOfCommenterName)) {
          _tmpCommenterName = null;
        } else {
          _tmpCommenterName = _cursor.getString(_cursorIndexOfCommenterName);
        }
        _item.setCommenterName(_tmpCommenterName);
        final String _tmpCommenterPhotoURL;
        if (_cursor.isNull(_cursorIndexOfCommenterPhotoURL)) {
          _tmpCommenterPhotoURL = null;
        } else {
          _tmpCommenterPhotoURL = _cursor.getString(_cursorIndexOfCommenterPhotoURL);
        }
        _item.setCommenterPhotoURL(_tmpCommenterPhotoURL);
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

  // Returns the first comment whose commentId column equals the argument. It returns null when no
  // row matches or commentId is null, and it ignores any extra matching rows.
  @Override
  public TicketCommentEntity getTicketComment(final String commentId) {
    final String _sql = "SELECT * FROM DeskTicketComment WHERE commentId = ?";
    // Single placeholder, bound to commentId or to SQL NULL when it is null.
    final RoomSQLiteQuery _rawQuery = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (commentId == null) {
      _rawQuery.bindNull(_argIndex);
    } else {
      _rawQuery.bindString(_argIndex, commentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_rawQuery, null);
    try {
      final int _cursorIndexOfRowId = CursorUtils.columnIndex(_cursor, "_id");
      final int _cursorIndexOfCommenterId = CursorUtils.columnIndex(_cursor, "commenterId");
      final int _cursorIndexOfContent = CursorUtils.columnIndex(_cursor, "content");
      final int _cursorIndexOfId = CursorUtils.columnIndex(_cursor, "commentId");
      final int _cursorIndexOfCommentedTime = CursorUtils.columnIndex(_cursor, "commentedTime");
      final int _cursorIndexOfDirection = CursorUtils.columnIndex(_cursor, "direction");
      final int _cursorIndexOfModifiedTime = CursorUtils.columnIndex(_cursor, "modifiedTime");
      final int _cursorIndexOfType = CursorUtils.columnIndex(_cursor, "type");
      final int _cursorIndexOfTicketId = CursorUtils.columnIndex(_cursor, "ticketId");
      final int _cursorIndexOfCommenterName = CursorUtils.columnIndex(_cursor, "commenterName");
      final int _cursorIndexOfCommenterPhotoURL = CursorUtils.columnIndex(_cursor, "commenterPhotoURL");
      final int _cursorIndexOfAttachmentsString = CursorUtils.columnIndex(_cursor, "attachment");
      final TicketCommentEntity _result;
      // moveToFirst is false for an empty cursor, which leads to the null result below.
      if (_cursor.moveToFirst()) {
        _result = new TicketCommentEntity();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _result.setRowId(_tmpRowId);
        final String _tmpCommenterId;
        if (_cursor.isNull(_cursorIndexOfCommenterId)) {
          _tmpCommenterId = null;
        } else {
          _tmpCommenterId = _cursor.getString(_cursorIndexOfCommenterId);
        }
        _result.setCommenterId(_tmpCommenterId);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpCommentedTime;
        if (_cursor.isNull(_cursorIndexOfCommentedTime)) {
          _tmpCommentedTime = null;
        } else {
          _tmpCommentedTime = _cursor.getString(_cursorIndexOfCommentedTime);
        }
        _result.setCommentedTime(_tmpCommentedTime);
        final String _tmpDirection;
        if (_cursor.isNull(_cursorIndexOfDirection)) {
          _tmpDirection = null;
        } else {
          _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        }
        _result.setDirection(_tmpDirection);
        final String _tmpModifiedTime;
        if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
          _tmpModifiedTime = null;
        } else {
          _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
        }
        _result.setModifiedTime(_tmpModifiedTime);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpTicketId;
        if (_cursor.isNull(_cursorIndexOfTicketId)) {
          _tmpTicketId = null;
        } else {
          _tmpTicketId = _cursor.getString(_cursorIndexOfTicketId);
        }
        _result.setTicketId(_tmpTicketId);
        final String _tmpCommenterName;
        if (_cursor.isNull(_cursorIndexOfCommenterName)) {
          _tmpCommenterName = null;
        } else {
          _tmpCommenterName = _cursor.getString(_cursorIndexOfCommenterName);
        }
        _result.setCommenterName(_tmpCommenterName);
        final String _tmpCommenterPhotoURL;
        if (_cursor.isNull(_cursorIndexOfCommenterPhotoURL)) {
          _tmpCommenterPhotoURL = null;
        } else {
          _tmpCommenterPhotoURL = _cursor.getString(_cursorIndexOfCommenterPhotoURL);
        }
        _result.setCommenterPhotoURL(_tmpCommenterPhotoURL);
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
