package com.raltatia.gomokuonline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/** Test helper: taps a board at a grid point as a finger would, and draws it as a frame would. */
class Boards {
    static void tap(View board, int row, int column) {
        DisplayMetrics screen = board.getResources().getDisplayMetrics();
        int offSetx = (int) (screen.widthPixels / 30f);
        int offsety = (int) (screen.heightPixels / 8f);
        float cellSize = (screen.widthPixels - offSetx * 2f) / 14;
        float x = offSetx + column * cellSize;
        float y = offsety + row * cellSize;
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Draws one frame of the board; returns the texts it drew. */
    static List<String> draw(View board) {
        final List<String> texts = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /** Puts a stone straight on the shared board: 1 white, 2 black. */
    static void put(int row, int column, int color) {
        BoardView.cellValue[row][column] = color;
        if (color == 1) {
            BoardView.whitePosition.add(new int[]{row, column});
            BoardView.whiteNumbers++;
        } else {
            BoardView.blackPosition.add(new int[]{row, column});
            BoardView.blackNumbers++;
        }
    }
}
