package com.raltatia.gomokuonline;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class BoardView extends View {
    private int offSetx;
    private int offsety;
    private boolean aiMode;
    private float cellSize;
    private Piece whitePieces;
    private Piece blackPieces;
    private int pieceSize;
    private Piece recentPiece;
    private boolean twoPlayerMode;
    private boolean downTouch;
    private boolean firstMove;
    private boolean plfirtMove;
    private int[] move=new int[3];
    private int aixRow;
    private int aiyColumn;
    private int piecenumber=0;
    // True from the start of black's searched move until its stone is placed.
    private volatile boolean aiThinking;

    public static int depth=3;
    public static int maxN=15;
    public static int blackNumbers;
    public static int whiteNumbers;
    public static String colorw="White";
    public static String colorb="black";
    /**
     * Board state is static, so it is shared by every BoardView and outlives any one view;
     * ResetBoard clears it.
     */
    public static List<int[]> whitePosition=new ArrayList<>();
    public static List<int[]> blackPosition=new ArrayList<>();
    public static int[] recentPosition=new int[2];
    public static int winner=0;
    /**
     * Sized from maxN when the class loads; assigning maxN later does not resize it.
     */
    public static int[][] cellValue=new int[maxN][maxN];
    public static int turn;
    private int currentBlacknumber;
    public static boolean sort1;
    public static boolean sort2;
    public static boolean gameOver;
    public static boolean drawrecentpiece=false;
    public static String recentpieceColor="";

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The grid spans the screen width minus two margins. On a 1080-pixel-wide screen offSetx
        // is 36 and cellSize is (1080 - 72) / 14 = 72.
        offSetx=(int)(ScreenWidth()/30);
        offsety=(int)(ScreenHeght()/8);
        cellSize=(ScreenWidth()-offSetx*2)/(maxN-1);
        // Stones are one cell wide, so stones on adjacent points touch.
        pieceSize=(int)cellSize;
        recentPiece=null;
        downTouch=false;
        iniGame();
        playGame();
    }

    public void updateBoard(){
        invalidate();
    }
    public void iniGame(){
        whitePieces=new Piece(colorw,this);
        blackPieces=new Piece(colorb,this);
        if(MainActivity.onlinemode){
            // Online games always start on white's turn.
            turn=1;
        }
    }
    public void TwoPlayer(){
        twoPlayerMode=true;
    }
    public void AImode(){
        aiMode=true;
    }
    private void playGame(){
        Random rand=new Random();
        if(!MainActivity.onlinemode){
            // Offline, a random 1 or 2 decides who opens. 1 lets the player (white) move first,
            // and black then replies through plfirtMove. 2 makes the computer open at the centre
            // through firstMove.
            turn= rand.nextInt(2)+1;
        if(turn==1){
            firstMove=false;
            plfirtMove=true;
        }else {
            firstMove=true;
            plfirtMove=false;
        }
        }
    }

    private  float ScreenWidth(){
        Resources resources=this.getResources();
        DisplayMetrics displayMetrics= resources.getDisplayMetrics();
        return  displayMetrics.widthPixels;
    }

    private float ScreenHeght(){
        Resources resources=this.getResources();
        DisplayMetrics displayMetrics= resources.getDisplayMetrics();
        return  displayMetrics.heightPixels;
    }

    public int getPieceSize(){
        return pieceSize;
    }
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        checkWinner(canvas);
        drawGrid(canvas);
        drawAllPiece(canvas);
        // In AI mode, black's move is started from drawing. turn is set back to 1 first, so
        // redraws during the search do not start a second one.
        if(turn==2&&aiMode) {
            currentBlacknumber=blackNumbers;
            turn=1;
            try {
                aiMove();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if(firstMove||plfirtMove)return;
            // Exits once blackNumbers exceeds the count saved before the move. Each pass starts a
            // one-second timer whose finish triggers another redraw.
            for (int i = 0; i < 10000; i++) {
                CountDownTimer timer=new CountDownTimer(1000,10) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                    @Override
                    public void onFinish() {
                        invalidate();
                    }
                }.start();
               if(blackNumbers>currentBlacknumber) break;
            }
        }
    }

    private synchronized void checkWinner(Canvas canvas){
        Paint winnerPaint=new Paint();
        winnerPaint.setColor(Color.BLACK);
        winnerPaint.setTextSize(70);
        winnerPaint.setTextAlign(Paint.Align.CENTER);
        String winner1,winner2,draw;
        if(MainActivity.engMode){
            winner1="White Side Wins!";
            winner2="Black Side Wins!";
            draw="Draw";
        }else {
            winner1="白方勝!";
            winner2="黑方勝!";
            draw="和局";
        }
        final float winx=canvas.getWidth () /2;
        if(boardFull()){
            canvas.drawText(draw,winx,canvas.getHeight()-offsety*0.1f,winnerPaint);
        }else if(winner==2){
            gameOver=true;
            canvas.drawText(winner2,winx,canvas.getHeight()-offsety*0.1f,winnerPaint);
        }else if(winner==1){
            gameOver=true;
            canvas.drawText(winner1,winx,canvas.getHeight()-offsety*0.1f,winnerPaint);
        }
    }

    /**
     * True only when no cell is 0.
     */
    private boolean boardFull(){
        for (int r = 0; r < maxN; r++) {
            for (int c = 0; c < maxN; c++) {
                if(cellValue[r][c]==0)return false;
            }
        }
        return true;
    }

    /**
     * Calls vectorEnd once per direction: row, column, anti-diagonal and main diagonal. The
     * branches pick the edge cell where each diagonal through (row, column) begins, so vectorEnd
     * always starts on the board.
     */
    private void winningMove(int row,int column) {
        vectorEnd(row, 0, 0, 1,row,column);
        vectorEnd(0, column, 1, 0,row,column);
        // Anti-diagonal cells share row+column. For row 10, column 8 the sum 18 is past 14, so the
        // line starts at (14, 4) and climbs up-right.
        if(row+column>=maxN-1){
            vectorEnd(maxN-1, row+column-maxN+1, -1, 1,row,column);
        }else {
            vectorEnd(row+column,  0, -1, 1,row,column);
        }
        // Main-diagonal cells share row-column, and the start is the lower-right end. For row 3,
        // column 5 that end is (12, 14).
        if(row<=column) {
            vectorEnd(row-column+maxN-1, maxN-1, -1, -1,row,column);
        }else {
            vectorEnd( maxN-1, maxN-1-(row-column), -1, -1,row,column);
        }
    }

    /**
     * Scans one line through the new stone at (rx, ry), starting at the board-edge cell (xx, yy)
     * on that line and stepping by (vx, vy). Only cells within four steps of the new stone are
     * read, because any five that includes it must lie there. Fives elsewhere were already checked
     * when their own last stone was placed.
     */
    private void vectorEnd(int xx, int yy, int vx, int vy,int rx ,int ry) {
      // Once a winner is set, the remaining directions in winningMove do nothing.
      if(winner!=0){return;}
        int xbelow=rx-vx*4;
        int xabove=rx+vx*4;
        int ybelow=ry-vy*4;
        int yabove=ry+vy*4;
        int i=xx;
        int j=yy;
        String st = "";
        // Walks from the edge cell until both coordinates are within four of the new stone. The
        // loop always stops, because the edge cell lies on the same line as the stone.
        while (!inside(i,xbelow,xabove)||!inside(j,ybelow,yabove)) {
            i = i + vx;
            j = j + vy;
        }
            // Slides a five-character window, so "0111" plus a white cell is checked as "01111"
            // and then trimmed. A run of six also contains "11111", so an overline counts as a
            // win.
            do {
                st = st + String.valueOf(cellValue[i][j]);
                if (st.length() == 5) {
                    EvalEnd(st);
                    st = st.substring(1, 5);
                }
                i = i + vx;
                j = j + vy;
            } while (inBoard(i, j)&&inside(i,xbelow,xabove)&&inside(j,ybelow,yabove)&& winner == 0);
    }
    /**
     * True when i lies between the two bounds inclusive, in either order. The order can flip
     * because a negative step makes xbelow larger than xabove: inside(5, 11, 3) gives (-6)(2) =
     * -12, so it is true.
     */
    private boolean inside(int i,int xbelow,int xabove){
        return (i-xbelow)*(i-xabove)<=0;
    }

    /**
     * Only the first five found sets the winner; after gameOver no later window changes it.
     */
    private void EvalEnd(String st) {
      if(!gameOver)
        switch (st) {
            case "11111":
                winner = 1;
                gameOver=true;
                break;
            case "22222":
                winner = 2;
                gameOver=true;
                break;
        }
    }



    private synchronized void drawAllPiece(Canvas canvas){
        final  Paint noticePaint_=new Paint();
        noticePaint_.setColor(Color.DKGRAY);
        noticePaint_.setTextSize(50);
        noticePaint_.setTextAlign(Paint.Align.CENTER);
        if((firstMove||plfirtMove)&&aiMode){
            String turnf1="玩家先下子",turnf2="電腦先下子";
            if(MainActivity.engMode){
                turnf1="Player first";
                turnf2="Computer first";
            }
            if(turn==1){
                canvas.drawText(turnf1,canvas.getWidth () /2,canvas.getHeight()-offsety*0.8f,noticePaint_);
            }else if(turn==2){
                canvas.drawText(turnf2,canvas.getWidth () /2,canvas.getHeight()-offsety*0.8f,noticePaint_);
            }
        }
        String turn1,turn2,turn3,turn4;
        if(MainActivity.engMode){
            turn1="White Turn";
            turn2="Black Turn";
            turn3="Your Turn:White";
            turn4="Computer Turn:Black";
        }else {
            turn1="白方下子";
            turn2="黑方下子";
            turn3="玩家下子:白方";
            turn4="電腦下子:黑方";
        }
        if(whiteNumbers!=0) {
            whitePieces = new Piece(colorw, this);
            for (int i = 0; i < whitePosition.size(); i++) {
                drawPiece(canvas, whitePieces, whitePosition.get(i),PieceDrawMode.PIECE_DRAW_MODE_NORMAL);
            }
        }
        if(blackNumbers!=0) {
            blackPieces=new Piece(colorb,this);
            for (int i = 0; i <blackPosition.size() ; i++) {
                drawPiece(canvas,blackPieces,blackPosition.get(i),PieceDrawMode.PIECE_DRAW_MODE_NORMAL);
            }
        }
        // The most recent stone is drawn again over its normal image to add the marker.
        if(blackNumbers!=0||whiteNumbers!=0){
            recentPiece=new Piece(recentpieceColor,this);
            drawPiece(canvas, recentPiece, recentPosition,PieceDrawMode.PIECE_DRAW_MODE_RECENT);
        }
        if(twoPlayerMode) {
            if (turn == 1)
                canvas.drawText(turn1, canvas.getWidth()/2, canvas.getHeight()-offsety * 0.7f, noticePaint_);
            else if (turn == 2) {
                canvas.drawText(turn2, canvas.getWidth()/2, canvas.getHeight()-offsety * 0.7f, noticePaint_);
            }

        }else if (aiMode){
            if (turn == 1) {
                canvas.drawText(turn3, canvas.getWidth()/2, canvas.getHeight() -offsety * 0.5f, noticePaint_);
            }
            if(turn == 2) {
                canvas.drawText(turn4, canvas.getWidth()/2, canvas.getHeight() - offsety * 0.5f, noticePaint_);
            }
        }
    }
    private enum PieceDrawMode{
        PIECE_DRAW_MODE_NORMAL,
        PIECE_DRAW_MODE_RECENT
    }

    private void drawPiece(Canvas canvas, Piece piece, int[] Position,PieceDrawMode drawMode) {
        int imageRadius = pieceSize / 2;
        // Position[1] (column) sets x and Position[0] (row) sets y; subtracting the radius centres
        // the bitmap on the intersection.
        final float left = -(imageRadius) + offSetx + Position[1] * cellSize;
        final float top = -(imageRadius) + offsety + Position[0] * cellSize;
        Paint  recentPaint=new Paint();
        recentPaint.setColor(Color.CYAN);
        Paint shadowPaint=new Paint();
        shadowPaint.setColor(Color.BLACK);
        if(drawMode==PieceDrawMode.PIECE_DRAW_MODE_RECENT) {
            // The cyan circle is 2 px wider than the stone and is drawn first, so it shows as a
            // ring around the most recent stone.
            canvas.drawCircle(left + imageRadius, top + imageRadius, imageRadius + 2, recentPaint);
        }
        canvas.drawBitmap(piece.getBitmap(), null, new RectF(left, top, left + pieceSize, top + pieceSize), null);
    }

    private void drawGrid(Canvas canvas){
        Paint LinePaint=new Paint();
        LinePaint.setColor(Color.BLACK);
        LinePaint.setStrokeWidth(5);
        for (int i = 0; i <maxN ; i++) {
            canvas.drawLine(offSetx,offsety+cellSize*i,ScreenWidth()-offSetx,offsety+i*cellSize,LinePaint);
            canvas.drawLine(offSetx+i*cellSize,offsety,offSetx+i*cellSize,offsety+(maxN-1)*cellSize,LinePaint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        boolean handled = false;
        switch (event.getAction()) {
            // Returning true for ACTION_DOWN keeps the following ACTION_UP coming to this view.
            // downTouch makes an UP without a matching DOWN do nothing.
            case (MotionEvent.ACTION_DOWN):
                downTouch = true;
                handled = true;
                break;
            case (MotionEvent.ACTION_MOVE):
                handled = false;
                break;
            case (MotionEvent.ACTION_UP):
                if (downTouch) {
                    downTouch = false;
                    try {
                        handleTouchAtLocation(event.getX(), event.getY());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handled = true;
                }
                break;
            case (MotionEvent.ACTION_CANCEL):
                break;
            case (MotionEvent.ACTION_OUTSIDE):

            default:
                break;
        }
        return handled;
    }

    public void handleTouchAtLocation(float eventX, float eventY) throws InterruptedException {
        if(gameOver||aiThinking)return;
            final int[] hitPosition = new int[2];
            // Rounds to the nearest intersection: with offSetx 36 and cellSize 72, x = 282 gives
            // (282 - 36) / 72 ≈ 3.42, so column 3. Index 0 is the row from y; index 1 is the
            // column from x.
            hitPosition[0]=(Math.round((eventY-offsety)/cellSize));
            hitPosition[1]=(Math.round((eventX-offSetx)/cellSize));
            // touches off the grid are ignored
            if(!inBoard(hitPosition[0], hitPosition[1]))return;
            if(cellValue[hitPosition[0]][hitPosition[1]]==0) {
                // Setting turn to 2 makes the next onDraw start black's reply in AI mode. A tap
                // during black's turn in AI mode does nothing.
                if (turn == 1) {
                    turn = 2;
                    whiteNumbers++;
                    whitePosition.add(new int[]{hitPosition[0], hitPosition[1]});
                    cellValue[hitPosition[0]][hitPosition[1]] = 1;
                    recentpieceColor=colorw;
                    recentPosition[0]=hitPosition[0];
                    recentPosition[1]=hitPosition[1];
                    winningMove(hitPosition[0], hitPosition[1]);
                    invalidate();
                    if (MainActivity.onlinemode) {
                        // In online mode, this flags the move for ActivityOnline.
                        ActivityOnline.nextMove = true;
                    }
                } else if (turn == 2 && !aiMode) {
                    turn = 1;
                    blackNumbers++;
                    cellValue[hitPosition[0]][hitPosition[1]] = 2;
                    invalidate();
                    blackPosition.add(new int[]{hitPosition[0], hitPosition[1]});
                    recentpieceColor=colorb;
                    recentPosition[0]=hitPosition[0];
                    recentPosition[1]=hitPosition[1];
                    winningMove(hitPosition[0], hitPosition[1]);
                    invalidate();
                    if (MainActivity.onlinemode) {
                        ActivityOnline.nextMove = true;
                    }
                }
            }
    }
    private boolean inBoard(int i, int j) {

        return i >= 0 && i <= maxN - 1 && j >= 0 && j <= maxN - 1;

    }

    /**
     * Clears the static board and counters before iniGame and playGame choose who starts, then
     * redraws.
     */
    public synchronized void ResetBoard(){
        winner=0;
        recentPiece=null;
        whiteNumbers=0;
        blackNumbers=0;
        firstMove=true;
        gameOver=false;
        whitePosition.clear();
        blackPosition.clear();
        for (int i = 0; i < maxN; i++) {
            for (int j = 0; j < maxN; j++) {
                cellValue[i][j]=0;
            }
        }
        iniGame();
        playGame();
        invalidate();
    }
    private void aiMove() throws InterruptedException {
        // The player opened, so black answers next to that stone. The first entry of generateMoves
        // is up-left of it when that cell is on the board, e.g. (6, 6) for a white stone at (7,
        // 7). This needs at least one stone on the board, or get(0) throws.
        if(plfirtMove){
            blackNumbers++;
            plfirtMove=false;
            int[] firtMove=generateMoves().get(0);
            aixRow=firtMove[0];
            aiyColumn=firtMove[1];
            cellValue[aixRow][aiyColumn]=2;
            blackPosition.add(new int[]{aixRow,aiyColumn});
            recentpieceColor=colorb;
            recentPosition[0]=aixRow;
            recentPosition[1]=aiyColumn;
        }else if (firstMove) {
            blackNumbers++;
            firstMove=false;
            // (7, 7) is the centre of the 15x15 board. A lone stone cannot win, so neither opening
            // path calls winningMove.
            aixRow=7;
            aiyColumn=7;
            cellValue[aixRow][aiyColumn]=2;
            blackPosition.add(new int[]{aixRow,aiyColumn});
            recentpieceColor=colorb;
            recentPosition[0]=aixRow;
            recentPosition[1]=aiyColumn;
        }else {
            // Later moves are searched on a separate thread. blackNumbers rises only after the
            // stone is placed, and onDraw compares it with currentBlacknumber. The search holds this
            // view's lock, so draws and restarts wait for it; taps meanwhile are dropped.
            aiThinking=true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                  synchronized (BoardView.this) {
                    move= minimax(depth,2, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    // Skips placing when minimax found no move (row or column -1).
                    if(move[1]>=0&&move[2]>=0) {
                        cellValue[move[1]][move[2]] = 2;
                        blackPosition.add(new int[]{move[1], move[2]});
                        recentpieceColor=colorb;
                        recentPosition[0]=move[1];
                        recentPosition[1]=move[2];
                        winningMove(move[1],move[2]);
                        blackNumbers++;
                    }
                    aiThinking=false;
                  }
                }
            }).start();
        }
        invalidate();
    }

    /**
     * Eight neighbour offsets, clockwise from up-left; index k pairs iRow[k] with iCol[k].
     */
    private final int[] iRow={-1,-1,-1,0,1,1,1,0};
    private final int[] iCol={-1,0,1,1,1,0,-1,-1};

    /**
     * Lists empty cells touching any stone, visiting stones in row-major order and neighbours in
     * iRow/iCol order, with duplicates. An empty board or a finished game gives an empty list.
     */
    private List<int[]> generateMoves(){
        List<int[]> nextMoves=new ArrayList<>();
        if(gameOver)return nextMoves;
        for (int i = 0; i <maxN ; i++) {
            for (int j = 0; j <maxN ; j++) {
                if(cellValue[i][j]!=0){
                    for (int k = 0; k <8 ; k++) {
                        int x= i+iRow[k];
                        int y=j+iCol[k];
                        if(inBoard(x,y)&&cellValue[x][y]==0){
                            nextMoves.add(new int[]{x,y});
                        }

                    }
                }
            }
        }
        return nextMoves;
    }
    /**
     * Tries the player's stone on every empty cell next to a stone, scores the whole board, then
     * clears the cell again. A cell touching several stones is added once per neighbour, so the
     * list can hold duplicates.
     */
    private List<NextMoves> generateSortMoves(int player){
        // sort1 and sort2 are set for the player before Collections.sort runs. They are set even
        // when the game is over and an empty list is returned.
        if(player==1){
            sort1=true;
            sort2=false;
        }else if(player==2){
            sort2=true;
            sort1=false;
        }
        List<NextMoves> nextMoves=new ArrayList<>();
        if(gameOver)return nextMoves;
        for (int i = 0; i <maxN ; i++) {
            for (int j = 0; j <  maxN; j++) {
                if(cellValue[i][j]!=0){  // only a non-empty grids can be extended
                    // t is the step distance; with the bound at 1, only the eight touching cells
                    // are tried.
                    for (int t = 1; t <= 1; t++) {
                        for (int k = 0; k <8 ; k++) {
                            int x= i+iRow[k]*t;
                            int y=j+iCol[k]*t;
                            if(inBoard(x,y)&&cellValue[x][y]==0) {
                                cellValue[x][y]=player;
                                int score=getValue_Position(player);
                                // Offsets (1,1) and (-1,-1) get one extra point, which separates
                                // otherwise equal scores.
                                if(iRow[k]==1&&iCol[k]==1||iRow[k]==-1&&iCol[k]==-1){ //diagnal pairty
                                    score=score+1;            // bonus one score
                                }
                                cellValue[x][y]=0;
                                nextMoves.add(new NextMoves(score, x, y));
                            }
                        }
                    }
                }
            }
        }
        Collections.sort(nextMoves);
        return nextMoves;

    }

    /**
     * Sums Eval over every 6-cell window on every line, using only playerturn's table. Black's
     * table scores positive and white's scores negative. Lines shorter than six cells add nothing.
     */
    private int getValue_Position(int playerturn) {                //check pieces line by line horizontally, vertically and diagonal patterns for two directions.
        int rr=0;
        for (int i = 0; i <maxN ; i++) {
            rr =rr+ CheckValue(maxN-1, i, -1, 0, playerturn);
        }
        for (int i = 0; i <maxN ; i++) {
            rr =rr+ CheckValue(i, maxN-1, 0, -1, playerturn);
        }
        for (int i =maxN - 1; i >= 0; i--) {
            // Each diagonal line also adds a flat 1. Across the four diagonal loops that is
            // 15+14+15+14 = 58 on every call, so it shifts all scores equally and leaves their
            // order unchanged.
            rr =rr+ CheckValue(i, maxN-1, -1, -1, playerturn)+1;
        }
        // Starts at 13 because the line from (14, 14) is already scanned by the loop above.
        for (int i = maxN - 2; i >= 0; i--) {
            rr =rr+ CheckValue(maxN - 1, i, -1, -1, playerturn)+1;
        }
        for (int i = maxN - 1; i >= 0; i--) {
            rr =rr+ CheckValue(i, 0, -1, 1, playerturn)+1;
        }
        // Stops at 1 because the line from (14, 0) is already scanned by the loop above, which
        // starts from (i, 0) for every row.
        for (int i = maxN - 1; i >= 1; i--) {
            rr =rr+ CheckValue(maxN - 1, i, -1, 1, playerturn)+1;
        }
        return rr;
    }

    /**
     * Walks from (xd, yd) in steps of (vx, vy) until it leaves the board, scoring each 6-cell
     * window once. A 15-cell line yields 10 windows.
     */
    private int CheckValue(int xd,int yd,int vx,int vy,int  pl) {
        int rr=0;
        int i=xd;
        int j=yd;
        String st = String.valueOf(cellValue[i][j]);
        while (true) {
                i = i + vx;
                j = j + vy;
                if (!inBoard(i, j)) {
                    return rr;
                }
                st = st + String.valueOf(cellValue[i][j]);
                if (st.length() == 6) {
                    rr = rr + Eval(st, pl);
                    st = st.substring(1, 6);
                }
        }
    }

    /**
     * Scores one 6-cell window, read in the scan direction, for player pl: 0 is empty, 1 white, 2
     * black. Strings not listed, and any pl other than 1 or 2, score 0.
     */
    private int Eval(String st,int pl) {
        int value=0;
        int bigValue=10000000;
        if(pl==2)  // for Black
            switch (st){
                case "222220":            // Five
                case "022222":

                case"122222":
                case"222221":
                    value=100000000;
                    break;
                case "112112":            // breaking White's lines
                case "121112":
                case "211121":
                case "211211":
                case "212111":
                case "112110":
                case "011211":
                case "211112":
                case "111211":
                case "112111":
                case "012111":
                case "121110":
                case "111210":
                case "011121":
                    value=bigValue;
                    break;
                case "022220": // Four
                    value=1000000;
                    break;
                case "202220":
                case "022202":
                case "002222":
                case "222200":
                    value=100000;
                    break;
                case "112100":         // Two side open Three
                case "001121":
                case "001211":
                case "121100":
                case "011210":
                case "012110":
                case "021110":
                case "011120":
                case "002111":
                case "211100":
                case "001112":
                case "111200":
                    value=40000;
                    break;
                case "022200": // single open Three
                case "002220":
                case "000222":
                case "222000":
                    value=15000;
                    break;
                case "002022": //one off Three
                case "020220":
                case "202200":
                case "022020":
                case "220200":
                case "002202":
                    value=10000;
                    break;
                case "211120": //Sleep Three
                case "021112":
                case "201112":
                case "211102":
                    value=1000;
                    break;
                case"202020": // Two side open Two
                case "020202":
                    value=400;
                    break;
                case"022000": // single open Two and Sleep Two
                case "002200":
                case "000022":
                case "000220":
                case "220000":
                    value=150;
                    break;
                case "121000": // other different types of Two
                case "012100":
                case "001210":
                case "002110":
                case "001120":
                case "021100":
                case "011200":
                case "211000":
                case "112000":
                case "000112":
                case "000211":
                case "120100":
                case "012010":
                case "001201":
                case "001021":
                case "010210":
                case "102100":
                case "210100":
                case "021010":
                case "002101":
                case "001012":
                case "010120":
                case "101200":
                case "000121":

                case "211020":
                case "021102":
                case "201120":
                case "020112":
                    value=100;
                    break;
                case "022221":// single sleep open Three
                case"120222":
                case "122220":
                case "122022":
                case "122202":
                        value=20;
                    break;
                case "020200": // single sleep open Two
                case "002020":
                case "202000":
                case "000202":
                    value=5;
                    break;
                case "102200": //Close Two
                case"001022":
                case"010220":
                case"002201":
                case"022010":
                case"220100":
                case"100220":
                case"100022":
                    value=3;
                    break;
                case"212000":
                case"021200":
                case"002120":
                case"000212":
                    value=1;
                break;
            }
        else if (pl==1)  // for White
            switch (st){
                case"111110":case"011111":case"211111":case"111112":
                    value=-100000000;
                    break;
                case"221221":case"212221":case"122212":case"122122":
                case"121222":case"221220":case"022122":case"122221":
                case"222122":case"221222":case"021222":case"212220":
                case"222120":case"022212":
                    value=-bigValue;
                    break;
                case"011110":
                    value=-1000000;
                    break;
                case"101110":case"011101":case"111100":case"001111":
                    value=-100000;
                    break;
                case"221200":case"002212":case"212200":case"002122":
                case"022120":case"021220":case"012220":case"022210":
                case"001222":case"122200":case"002221":case"222100":
                    value=-40000;
                    break;
                case"011100":case"001110":case"111000":case"000111":
                    value=-15000;
                    break;
                case"001011":case"010110":case"101100":case"011010":
                case"110100":case"001101":
                    value=-10000;
                    break;
                case"122210":case"012221":case"102221":case"122201":
                    value=-1000;
                    break;
                case"101010":case"010101":
                    value=-400;
                    break;
                case"110000":case"000011":case"011000":case"001100":
                case"000110":
                    value=-150;
                    break;
                case"212000":case"021200":case"002120":case"001220":
                case"002210":case"012200":case"022100":case"122000":
                case"221000":case"000221":case"000122":case"210200":
                case"021020":case"002102":case"002012":case"020120":
                case"201200":case"120200":case"012020":case"001202":
                case"002021":case"020210":case"202100":case"000212":
                case"122010":case"012201":case"102210":case"010221":
                    value=-100;
                    break;
                case"011112":case"211110":case"211011":case"210111":
                case"211101":
                    value=-20;
                    break;
                case"010100":case"001010":case"101000":case"000101":
                    value=-5;
                    break;
                case"201100":case"002011":case"020110":case"001102":
                case"011020":case"110200":case"200110":case"200011":
                    value=-3;
                    break;
                case"121000":case"012100":case"001210":case"000121":
                    value=-1;
                    break;
            }
                return value;
    }
    /**
     * Returns {score, row, col}. Row and column stay -1 when the search stops at once (no
     * candidates, game over or depth 0) or when the tried move does not beat alpha or beta.
     * Callers must check them before placing.
     */
    private int[] minimax(int depth,int player,int alpha,int beta){
        int bestRow=-1;
        int bestCol=-1;
        List<NextMoves> nextMoves=generateSortMoves(player);
        // Leaves are scored with the table of the side to move there. With depth 3 starting from
        // black, the leaves are scored for white.
        if(nextMoves.isEmpty()||depth==0){  //gameover or depth=0
            int value=getValue_Position(player);
            return new int[]{value,bestRow,bestCol};
        }else {
            Iterator<NextMoves> iterator=nextMoves.iterator();
            if (iterator.hasNext()) {  // only the first of the sorted moves is searched
                NextMoves moves=iterator.next();
                // The board is changed in place and restored below before either return. A return
                // between these two points would leave a stray stone.
                cellValue[moves.getxRow()][moves.getyColum()]=player;
                if(player==2) { //maximizing for black (MAX player).
                    int score=minimax(depth - 1, 1, alpha, beta)[0];
                    if(score>alpha){
                        alpha=score;
                        bestRow=moves.getxRow();
                        bestCol=moves.getyColum();
                    }
                    cellValue[moves.getxRow()][moves.getyColum()]=0;
                    if(alpha>beta)
                        return new int[]{beta, bestRow, bestCol};
                    return new int[]{alpha, bestRow, bestCol};
                }else { //minimizing for white (MIN player)
                    int score= minimax(depth-1,2,alpha,beta)[0];
                    if(score<beta){
                        beta=score;
                        bestRow=moves.getxRow();
                        bestCol=moves.getyColum();
                    }
                    cellValue[moves.getxRow()][moves.getyColum()]=0;
                    if(beta<alpha)
                        return new int[]{alpha, bestRow, bestCol};
                    return new int[]{beta, bestRow, bestCol};
                }

            }

        }
        return player==2?new int[]{alpha, bestRow, bestCol}:new int[]{beta, bestRow, bestCol};
    }

    /**
     * Doubles while both halves stay above the request. For a 400x400 image and a 100x100 request:
     * 200/1 > 100 gives 2, then 200/2 = 100 fails the test, so the result is 2 and the image
     * decodes at 200x200.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
// Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
// Calculate ratios of height and width to requested height and width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
// Calculate the largest inSampleSize value that is a power of 2 and keeps both
// height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight&& (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes resId at a power-of-two reduction that keeps both sides no smaller than requested
     * when the image is larger.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);}



}
