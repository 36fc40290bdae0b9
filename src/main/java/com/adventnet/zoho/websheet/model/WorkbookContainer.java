/*
 * Holds the state of one spreadsheet document: its ids copied from a ContainerEntity, the source
 * file path registered with ZSStore, user profiles, display flags and a cache of Book objects
 * keyed by BookType. Both constructors run through the first one, which seeds the ids, adds the
 * first user profile and registers a default path; the second then replaces the path and sets the
 * uri. getBook returns the cached Book for a type or builds and caches a Workbook or ImageBook,
 * while setBooks lets a parser put a finished Workbook in place. getResourceKey uses remoteBookId
 * instead of resourceId whenever a remote id is set.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.ZSConcurrentHashMap;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.ZSStore;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

public  class WorkbookContainer {
    
    /**
     * Path of the source file of this document.
     */
	protected String filePath;
	
    /**
     * One Book per BookType, filled by getBook on first request or by setBooks; a later put for
     * the same type replaces the earlier Book.
     */
    private Map<Book.BookType, Book> books = new HashMap();
    /**
     * This same map object is passed to setSheetKeyMap of every Workbook that getBook creates.
     */
    protected Map<String, String> SheetList = new HashMap<>();
    public static Logger logger = Logger.getLogger(WorkbookContainer.class.getName());
    
    private ArrayBlockingQueue actionsQueue = new ArrayBlockingQueue(EngineConstants.ACTIONS_QUEUE_SIZE);
    
    /**
     * Id of the last executed action.
     */
    private int xActionId = 0;
    
    /**
     * DocumentId created by WebSheet Server
     */
    private String docId = null;

    /**
     * ResourceId associated with this Workbook  in the client environment.
     */
    private String resourceId =   null;
    /**
     * Owner of the document.
     */
    private String docOwner = null; 
    private String uri = null;
    
    
    /** 
     * flag to represent whether we need to show formulae or not. 
     */
    private boolean showFormulas = true;
    
    /**
     * List of UserProfiles.
     */
    private List<UserProfile> userProfileList = new ArrayList<>();

    /**
     * Both timestamps take the clock value from when the container object is constructed.
     */
    private long createdTime = System.currentTimeMillis();
    private long lastAccessedTime = System.currentTimeMillis();

    /**
     * Macro Interface to implement macro's
     */
    private MacroInterface macroInterface;

    
    /**
     * resource Id associated with this Workbook in the zs environment.
     */
    private String remoteBookId=null;
    
    private ZSConcurrentHashMap executedActions = new ZSConcurrentHashMap();
    private ZSConcurrentHashMap pendingActions = new ZSConcurrentHashMap();
    private ReentrantLock lock = new ReentrantLock();
    private ReentrantLock saveLock = new ReentrantLock();
    
    
    private Map<String,TableLockInfo> TableLockList = new Hashtable<String,TableLockInfo>();
    
    
    private AtomicBoolean needPostProcess = new AtomicBoolean();
    
    private Set protectedFilesKeys = new LinkedHashSet();
    
    /*transient flag indicating whether the display needs to be highlighted
    for invalid data entry*/
    private transient int highlightInvalidCell = 0;
   
 /**
  * Builds a ContainerEntity with documentId "0" and the given resourceId, so docId becomes "0" and
  * remoteBookId stays null, which keeps the container out of remote mode. The first user profile
  * is added before the path is set.
  */
 public WorkbookContainer(  String resourceId, String fileType, Parser parser,
            UserProfile userProfile) throws Exception {
        ContainerEntity containerEntity = new ContainerEntity();
        containerEntity.resourceId = resourceId;
        containerEntity.documentId = "0";
        copyContainerEntity(containerEntity);
        addUserProfile(userProfile);  
        // Default path is the resourceId folder plus the lowercased DOCUMENT file name and ODS
        // extension strings joined by a dot, always with "/" as the separator.
        filePath = resourceId + "/" + ZSStore.FileName.DOCUMENT.toString().toLowerCase() + "." + ZSStore.FileExtn.ODS.toString().toLowerCase();
        // The default path is registered with a null uri.
        ZSStore.setSrcFilePath(filePath, null);
    }
 
	public String getSrcfilePath() {
		return filePath;
	}
	 public String getFileUri() {
	        return uri;
	    }
	
    /**
     * Constructor to create WorkbookContainer for the document with fileName
     * under locationPath whose type is given by suffix.
     *
     * @param fileName  Document name without the suffix
     * @param locationPath  path of the directory holding the source file
     * @param suffix  extension of the source file
     * @throws Exception
     */
    public WorkbookContainer( String resourceId, String fileName, String fileType,
                            String locationPath, String suffix, UserProfile userProfile, String uri)
            throws Exception {
        // Delegation runs the whole first constructor, including its ZSStore registration of the
        // default path, before this path and uri are set.
        this(resourceId, fileType, new Parser(suffix), userProfile);
        this.uri = uri;
        // For example, locationPath "/data", fileName "sheet" and suffix "xlsx" give "/data" +
        // File.separator + "sheet.xlsx"; this replaces the default path, and the next line
        // registers it again, this time with the uri.
        filePath = locationPath + File.separator + fileName + "." + suffix;
        // The full source file path, with file name and suffix, is passed here.
        ZSStore.setSrcFilePath(filePath, uri);
    }
   
    /**
     * Copies docId, resourceId, docOwner, remoteBookId and showFormulas into this container's
     * fields. A non-null remoteBookId here is what makes isRemoteMode true and switches
     * getResourceKey to the remote id.
     */
    private void copyContainerEntity( ContainerEntity nodeEntity) {
        docId = nodeEntity.documentId;
        resourceId = nodeEntity.resourceId;
        String documentName = nodeEntity.documentName;
        docOwner = nodeEntity.docOwner;
        String creatorZuid = nodeEntity.creatorZuid;
        String zsSpaceId = nodeEntity.docsSpaceId; 
        String delTime = nodeEntity.delTime;
        String sharePermission = nodeEntity.collabId;
        String zsToken = nodeEntity.apiKeyId;
        remoteBookId = nodeEntity.remoteBookId;
        boolean remoteAutoSaveMode = nodeEntity.remoteAutoSaveMode;
        String docURL = nodeEntity.docUrl;
        String pushFormat = nodeEntity.pushFormat;
        String userDocID = nodeEntity.rmUserDocId;
        String hbID = nodeEntity.handBackId;
        String integrMetaData = nodeEntity.integrationMetaData;
        long lastSavedTime  = nodeEntity.lastSavedTime; 
        boolean isReadOnly = nodeEntity.isReadOnly ;
        showFormulas = nodeEntity.showFormulas;
        if (nodeEntity.docType != null) {
            // A docType equal to the string "201" leads to setIsNewDoc(true); "103" and every
            // other value change nothing in this method.
            if (String.valueOf(201).equals(nodeEntity.docType)) {
                setIsNewDoc(true);
            }
            else if(String.valueOf(103).equals(nodeEntity.docType)){
            }
        }
       
        String sheetObjectId = String.valueOf(-1L);
                
    }

	/**
	 * Overwrites any Book cached for the type, so later getBook calls for that type return this
	 * workbook instead of building a new one.
	 */
	public void setBooks(Book.BookType type,Workbook workbook){
        books.put(type, workbook);
    }
    public Workbook getWorkbook(String sheetId) throws Exception {
        return getWorkbook(sheetId, false);
    }
    public Workbook getWorkbook(String sheetId, boolean isModifylistener) throws Exception {
        return (Workbook) getBook(Book.BookType.WORKBOOK, sheetId, isModifylistener);
    }
    
    /**
     * Looks up the cache first and returns the cached Book for the type if there is one. On a miss
     * it builds a Workbook wired to SheetList, or an ImageBook, and caches it before returning.
     * Other types are logged, return null and are not cached, so each later call for them takes
     * the same path again.
     */
    public Book getBook(Book.BookType booktype, String resourceKey, boolean reCreate) throws Exception {
        Book book = null;
        Book existingBook = books.get(booktype);
		
		boolean findNoManager = (resourceKey == null || resourceKey.isEmpty());
		
        try {
        	logger.log(Level.INFO, "readLock : locking : getBook :{0} of booktype {1}"
    				,new Object[]{this.getResourceKey(), booktype});
			// An early return still passes through the finally block, so the matching unlock log
			// line is written on every path.
			if(existingBook != null)
            {
                book = existingBook; 
                return book;
            }
            switch (booktype) {

                case WORKBOOK:{
                    Workbook workbook = new Workbook();
                    book = workbook;
                    // The new workbook gets the container's own SheetList map before it is cached.
                    workbook.setSheetKeyMap(getSheetList());
                    books.put(booktype, book);
                    break;
                }
                
                case IMAGEBOOK:
                {
                	book = new ImageBook();
                	books.put(booktype, book);
                	break;
                } 
                default:
                    logger.log(Level.INFO, "Booktype {0} is not yet supported in getBook.", booktype);
                    book = null;
            }
           
        } catch (Exception e) {
            // Logs the failure twice, once with the type and once with the stack trace, then
            // rethrows the same exception, so nothing is cached for the type.
            logger.log(Level.WARNING, "ERROR RESOURCE_ID: {0} >>> Error in creating book object of type {1}.", new Object[]{this.getResourceKey(), booktype});
            logger.log(Level.WARNING, "ERROR RESOURCE_ID: " + this.getResourceKey() + " Error in creating book object : ", e);
            throw e;
        } finally {
            logger.log(Level.INFO, "readLock : Unlocking : getBook :{0} of booktype {1}"
    				,new Object[]{this.getResourceKey(), booktype});
        }
        return book;
    }
    /**
     * Returns remoteBookId in remote mode and resourceId otherwise; getBook uses it in its log
     * lines.
     */
    public String getResourceKey() {
            return isRemoteMode() ? remoteBookId : resourceId;
     }	
	public String getResourceId() {
        return resourceId;
    }
    public String getDocOwner() {
        return docOwner;
    }
    /**
     * Remote mode means only that remoteBookId is non-null.
     */
    public boolean isRemoteMode() {
        return (remoteBookId != null);
    }
    
	public Map<String, String> getSheetList() {
		return SheetList;
	}

	private void setIsNewDoc(boolean b) {
	}

	public void changeIsNewDocStatus() {
	}

	/**
	 * Plain carrier of document metadata read by copyContainerEntity. showFormulas defaults to
	 * true, so an entity that never sets it keeps formulas shown.
	 */
	public static class ContainerEntity {
		public String collabId;
		public String docsSpaceId;
		public String documentName;
		public String apiKeyId;
		public String documentId;
		public String remoteBookId;
		public String resourceId;
		public String rmUserDocId;
		public String creatorZuid;
		public String delTime;
		public String handBackId;
		public String docType;
		public String docOwner;
		public long lastSavedTime;
		public String integrationMetaData;
		public boolean remoteAutoSaveMode;
		public String pushFormat;
		public String docUrl;
		public boolean isReadOnly;
		public boolean showFormulas=true;
	}

		/**
		 * One cache entry: the docId and action id it was built for, plus the books it holds.
		 */
		private class SrcBooksCached {
			private String docId;
			private int lastExecutedActionID;
			private Map<Book.BookType, Book> books;

			public String getDocId() {
				return docId;
			}

			public int getLastExecutedActionID() {
				return lastExecutedActionID;
			}

			public Map getBooks() {
				return books;
			}
			}
		
		public String getDocId() {
			return docId;
		}
		/**
		 * Returns the cached books only when the soft-referenced entry still exists, its docId
		 * equals reqArg and its action id equals iActionId. In every other case it returns null,
		 * so callers must handle a miss. The str1 argument is not read.
		 */
		public Map getSourceBooksForPaste(String str1, String reqArg, int iActionId)
				throws Exception {
			Map srcBooks = null;
			SrcBooksCached srcBooksCached = srcBooksCachedRef.get();
			String docId = reqArg;
			if ((srcBooksCached != null) && (docId.equals(srcBooksCached.getDocId()))
					&& (iActionId == srcBooksCached.getLastExecutedActionID())) {
				srcBooks = srcBooksCached.getBooks();
			}
			return srcBooks;
		}
		 /**
		  * Starts out empty, and the garbage collector may clear the entry under memory pressure,
		  * after which lookups return null.
		  */
		 private SoftReference<SrcBooksCached> srcBooksCachedRef = new SoftReference(null);
		
		public List<UserProfile> getUserProfileList() {
			return userProfileList;
		}
		/**
		 * The profile must be non-null because it is dereferenced. Profiles with a null ZUserId
		 * are ignored, and a profile whose id is already in the list is not added again.
		 */
		public void addUserProfile(UserProfile userProfile) {
	        if (userProfile.getZUserId() != null) {
	            if(getUserProfile(userProfile.getZUserId()) == null){
	                userProfileList.add(userProfile);
	            }
	        }
	    }
		public boolean isShowFormulas() {
			return showFormulas;
		}
	
		public UserProfile getUserProfile(String userId) {
			// Loops over an array copy of the list, so additions made during the loop do not
			// affect it. Null entries and entries with a null id are skipped, and the first id
			// match is returned.
			UserProfile[] usrProfileArr = userProfileList.toArray(new UserProfile[0]);
			for(UserProfile usrProfile : usrProfileArr){
				if(usrProfile != null) {
					if(usrProfile.getZUserId() != null) {
						if(usrProfile.getZUserId().equals(userId)) {
							return usrProfile;
						}
					}
				}
	
			} 
			return null;
		}
		public int getExecutedActionId() {
			return xActionId;
		}
		/**
		 * highlightInvalidCell is a count; any positive value means highlight, so zero or a
		 * negative value means no highlight.
		 */
		public boolean getHighlightInvalidCell() {
			return highlightInvalidCell > 0;
		}

		public MacroInterface getMacroInterface() {
			return macroInterface;
		}

	
}
