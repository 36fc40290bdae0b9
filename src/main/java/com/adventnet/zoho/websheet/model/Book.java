/*
 * Carries a render-ready flag guarded by the object's monitor, plus a BookType enum.
 */
package com.adventnet.zoho.websheet.model;

public class Book {
    boolean isReadyToRender = false;

    public synchronized void setIsReadyToRender(boolean val){ 
        isReadyToRender = val;
        // Wakes every thread blocked in wait() on this Book so it can recheck the flag.
        notifyAll();
    }

    @Override
    public Book clone() {
        Book book = null;
        try {
            book = (com.adventnet.zoho.websheet.model.Book) super.clone();
            book.isReadyToRender = isReadyToRender;
        }
        catch (CloneNotSupportedException ex) {
        }
       return book;
    }

    public static enum BookType {WORKBOOK,IMAGEBOOK};
    
}
