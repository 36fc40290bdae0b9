package com.zoho.sheet.android.integration.editor.model.workbook.sheet.impl;

import com.zoho.sheet.android.integration.editor.model.workbook.sheet.AxisPreview;

/**
 * Header positions are kept in two levels: top holds offsets within a block of packSize entries,
 * relative to the block start, and header[r] holds the absolute end of block r, which is the start
 * of block r+1.
 */
public class AxisModifiedImplPreview implements AxisPreview {
    int packSize;
    int size;
    int total;
    float defaultValue;
    float top[][];
    float header[];


    public AxisModifiedImplPreview(int packSize,int total,int defaultValue){
        this.packSize = packSize;
        this.total = total;
        // Integer division, so total should be a multiple of packSize; with 256 and 16 this gives
        // 16 blocks, and any remainder entries get no storage.
        size = total/packSize;
        this.defaultValue = defaultValue;
        this.top = new float[size][packSize];
        this.header = new float[size];
        // Both arrays start as zeros, so every position reads 0 until setDimension fills them.
        this.top[0][0] = header[0] = 0;
    }

    // position of the header at the given index
    @Override
    public int getPosition(int headerIndex) {
        // Block 0 has no preceding header entry, so its offsets are already absolute.
        if(headerIndex/packSize == 0){
            return (int) top[headerIndex/packSize][headerIndex%packSize];
        }
        else if(headerIndex/packSize == size && headerIndex%packSize == 0){
            return (int) header[((headerIndex/packSize)-1)];
        }
        else if(headerIndex>total){
            // Entries past total are extrapolated with defaultValue, e.g. total 256, default 80,
            // index 258 gives the end position plus 160.
            return (int) header[size - 1] + ((headerIndex - total) * (int) defaultValue);
        }

        return (int)(header[(headerIndex/packSize)-1] + top[headerIndex/packSize][headerIndex%packSize]);

    }

    @Override
    public int getDimension(int headerIndex) {
        // Width is the gap to the next start, so this reads one index ahead and relies on
        // getPosition handling index total.
        return getPosition(headerIndex+1) - getPosition(headerIndex);
    }

    @Override
    public void setDimension(int startIndex, int count, float delta) {

        // checking whether next position is in between startIndex and startIndex + count

        // next position
        int index = startIndex + 1;

        // Each entry's offset is built from the one before it, so entries must be written in
        // ascending order.
        while(index <= startIndex + count && index < total){

            int row = index/packSize;
            int col = index%packSize;


            // if col==0
            // header array(row-1) is set from the previous row and the 0th index to zero

            if(col == 0){
                // A block's first offset is always 0; instead, the previous block's end is folded
                // into header[row-1].
                top[row][col] = 0f;

                if(row == 1){
                    header[row-1] = top[row-1][packSize-1] + delta;
                }
                else if(row > 1){
                    header[row-1] = header[row-2] + top[row-1][packSize-1] + delta;
                }
            }
            else{
                top[row][col] = top[row][col-1] + delta;
            }

            index++;

        }

        // adding delta to total header.
        if(startIndex + count == total) {
            // When the range reaches the end, the end-of-axis header is set to the last start plus
            // delta.
            header[total / packSize - 1] = getPosition(total - 1) + delta;
        }

    }

    // updates the total header with the inserted element delta
    @Override
    public void insert(int index, int count, float defaultVal) {
        float delta = (count * defaultVal);

        // A single insert at the last index only moves the end header, so no offsets need
        // shifting.
        if(count == 1 && index == total-1){
            // there is a possibility of just inserting a single element at the end
            // so, we need to directly update the header array and we didnt need to update the top array
            header[total / packSize - 1] = getPosition(index) + defaultVal;
            return;
        }
        if(index + count != total){
            header[total / packSize - 1] = getPosition(total - count) + delta;
        }

        // Walks backwards so each source position is read before it is overwritten, temporarily
        // storing absolute positions in top.
        for(int i=total-1; i>index+count; i--){
            top[i/packSize][i%packSize] = getPosition(i-count) + delta;
        }

        float currPos = getPosition(index);
        int i = index+1;
        for(int j = i; j <= index + count && j < total; j++){
            top[j/packSize][j%packSize] = currPos + defaultVal;
            currPos = top[j/packSize][j%packSize];
        }

        // Turns the absolute positions stored above back into block-relative offsets and refreshes
        // each block's header from its first entry.
        while(i<total){
            if((i%packSize == 0) && (i/packSize - 1 >= 0)){
                header[i/packSize - 1] = top[i/packSize][0];
            }
            if((i/packSize - 1 >= 0)){
                top[i/packSize][i%packSize] = top[i/packSize][i%packSize] - header[i/packSize - 1];
            }
            i++;
        }

        if(index + count == total){
            header[total / packSize - 1] = getPosition(total - 1) + defaultVal;
        }


    }

    @Override
    public void delete(int index, int count) {

        int dimension = 0;

        // The deleted width is summed before anything moves, because positions change once top is
        // rewritten.
        for(int i=index; i<(index+count); i++){
            dimension = dimension + getDimension(i);
        }

        // updating the top array belonging to the deleted headers.
        for(int i=index; i < total; i++){
            // Entries after the gap take the position count places later, minus the removed width,
            // as absolute values first; the last count entries start where the old axis ended.
            top[i/packSize][i%packSize] = getPosition(count + i) - dimension;
        }

        // updating this headers respective top header with first value of each row.
        // for each row header(row-1) = top[row][0]
        for(int i=index; i < total; i++){

            if(!((i/packSize) == 0)) {

                if ((i % packSize) == 0 && i > 0) {

                    // updating header array
                    if (top[i / packSize][i % packSize] != (float) 0)
                        header[(i / packSize) - 1] = top[i / packSize][0];
                }

                // updating top array
                top[i / packSize][i % packSize] = top[i / packSize][i % packSize] - header[(i / packSize) - 1];
            }

        }

        // The end-of-axis header is rebuilt as the last start plus one default width.
        header[(total / packSize) - 1] = getPosition(total - 1) + defaultValue;

    }

    @Override
    public void resize(int index, int count, float defaultVal) {

        // also used when hiding headers, by resizing them to zero

        int dimension = 0;

        for(int i=index; i<index+count; i++){
            // Net change in width: new width minus old, summed; for hiding, defaultVal is 0 so
            // this is negative.
            dimension = dimension + (int)defaultVal - getDimension(i);
        }


        // updating the top array belonging to the hide headers.
        for(int i=total-1; i>index+count; i--){
            top[i/packSize][i%packSize] = getPosition(i) + dimension;
        }

        // Positions are truncated to int here, so fractional widths lose precision.
        int currPos = getPosition(index);
        for(int i=index; i<(index+count) && i<(total-1); i++){
            top[(i+1)/packSize][(i+1)%packSize] = currPos + (int)defaultVal;
            currPos = (int)top[(i+1)/packSize][(i+1)%packSize];
        }

        // updating this headers respective top header with first value of each row.
        // for each row header(row-1) = top[row][0]
        for(int i=index+1; i < total; i++){

            if((i/packSize) == 0){
                continue;
            }

            if((i%packSize) == 0 && i>0 ){

                // updating header array
                if(top[i/packSize][i%packSize] != 0f)
                    header[(i/packSize) - 1] = top[i/packSize][0];
            }

            // updating top array
            top[i/packSize][i%packSize] = top[i/packSize][i%packSize] - header[(i/packSize) - 1];
        }

        // Only the last header shifts by the total change; the earlier ones were recomputed in the
        // loop above.
        header[(total / packSize) - 1] = header[(total / packSize) - 1] + dimension;

    }

    // [    header     ]
    //   [ 0 | 1 | 2  ]
    //   [   tail     ]

    @Override
    public int getHeaderPosition(float position) {
        // A two-step search: first the block, then the entry within it.
        return tailArraySearch(position, headerArraySearch(position));
    }

    // finds the row block containing the position
    private int headerArraySearch(float pos){

        int row = 0;

        while(true){

            if(row <= size-2) {
                if ((pos >= getPosition(row * packSize)) && (pos < getPosition((row + 1) * packSize)))
                    break;
                else if (pos < getPosition((row) * packSize)) {
                    break;
                }
            }
            else{
                // Position is not in any block before the last, so fall back to the last block.
                row = -1;
                break;
            }
            row++;
        }

        if(row == -1){
            row = size-1;
        }

        return row;
    }

    // finds the header index inside the given row block
    private int tailArraySearch(float pos, int row){

        int col = 0, val = row * packSize;

        while(true){

            if(col <= (packSize-2)) {
                if ((pos >= getPosition(col + val)) && (pos < getPosition(col + val + 1))) {
                    col = col + val;
                    break;
                }
                else if (pos < getPosition(col + val)) {
                    break;
                }
            }
            else{
                // Not matched within the first packSize-1 entries, so the result is the block's
                // last entry.
                col = -1;
                break;
            }
            col++;
        }

        if(col == -1){
            col = val+packSize-1;
        }

        return col;
    }

}
