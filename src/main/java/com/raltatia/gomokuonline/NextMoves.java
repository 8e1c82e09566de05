/*
 * Holds one candidate move, made of a score, a row and a column, and orders candidates by score.
 * The order is decided by static BoardView flags read on every comparison: higher scores come
 * first unless only sort1 is set. For example, with scores 5 and 9 under sort2, compareTo on the 5
 * returns 4, which places 9 ahead.
 */
package com.raltatia.gomokuonline;

public class NextMoves implements Comparable<NextMoves>{
    private int score;
    private int xRow;
    private int yColum;

    public NextMoves(int score, int xRow, int yColum) {
        this.score = score;
        this.xRow = xRow;
        this.yColum = yColum;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getxRow() {
        return xRow;
    }

    public void setxRow(int xRow) {
        this.xRow = xRow;
    }

    public int getyColum() {
        return yColum;
    }

    public void setyColum(int yColum) {
        this.yColum = yColum;
    }

    @Override
    public int compareTo(NextMoves O1) {
        int scoreO1 = O1.getScore();
        // Because the flags are read on every call, they must stay the same while a sort is
        // running.
        if (BoardView.sort2){
            return (scoreO1-score);
        }else {
            if (BoardView.sort1) {
                return (score - scoreO1);
            }

            else {

                return -(score-scoreO1);
            }
        }

    }
}
