/*
 * Adds a DetailsInfo and an integer index to the file item and storage held by DetailsBase.
 */
package unnamed;

public final class IndexedDetails extends DetailsBase {

    public final DetailsInfo details;
    public final int index;

    public IndexedDetails(FileItem fileItem, TableStatementAdapter storage, DetailsInfo details, int index) {
        super(fileItem, storage);
        this.details = details;
        this.index = index;
    }
}
