/*
 * Loads the bitmap for one stone when a Piece is constructed. The exact string "White" picks the
 * white drawable, and any other value, including null, picks the black one. The bitmap is decoded
 * at the board's current piece size using BoardView's sampling helper.
 */
package com.raltatia.gomokuonline;

import android.graphics.Bitmap;

public class Piece {
    private Bitmap pbitmap;
    private int pId;

    public Piece(String color, BoardView board){
        if ("White".equals(color)) {
            pId=R.drawable.whitepiece;
        } else {
            pId=R.drawable.blackpiece;
        }
        int pieceSize = board.getPieceSize();
        pbitmap = BoardView.decodeSampledBitmapFromResource(board.getResources(),pId, pieceSize, pieceSize);

    }

    public Bitmap getBitmap(){
        return pbitmap;
    }
}
