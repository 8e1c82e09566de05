/*
 * Turns the shared board state in the static BoardView and ActivityOnline fields into UTF-8 JSON
 * bytes, and writes such bytes back into those same fields. persist reads the statics and nests
 * every value under a "boarddata" key. unpersist parses that shape and copies each key it finds
 * back into the statics. A GomokuOnlineTurn instance holds no data of its own, so both directions
 * work only through the shared static state. isOnBoard checks that incoming coordinates fall
 * inside the cellValue grid before they are stored or used as indices.
 */
package com.raltatia.gomokuonline;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class GomokuOnlineTurn {

    public byte[] persist() {
        JSONObject root = new JSONObject();
        JSONObject retVal = new JSONObject();
        try {
            retVal.put("whiteNumbers",BoardView.whiteNumbers);
            retVal.put("blackNumbers",BoardView.blackNumbers);
            retVal.put("turnCounter",BoardView.turn);
            retVal.put("winner",BoardView.winner);
            retVal.put("piececolor",BoardView.recentpieceColor);
            retVal.put("joinplayername",ActivityOnline.jionPlayerName);

            // Only the side that matches turnCounter sends its newest stone. When turn is 2, the
            // last whitePosition entry is sent as wpieces, and when turn is 1, the last
            // blackPosition entry is sent as bpieces. The size check stops get(size()-1) from
            // running on an empty list.
            if ((BoardView.turn==2)&&(BoardView.whiteNumbers > 0 && BoardView.whitePosition.size()>0)){
                JSONObject wpiecesi = new JSONObject();
                wpiecesi.put("wrow",BoardView.whitePosition.get(BoardView.whitePosition.size()-1)[0]);
                wpiecesi.put("wcolumn",BoardView.whitePosition.get(BoardView.whitePosition.size()-1)[1]);
                retVal.put("wpieces",wpiecesi);
            }

            if ((BoardView.turn==1)&&(BoardView.blackNumbers > 0 && BoardView.blackPosition.size()>0)){
                JSONObject bpiecei = new JSONObject();
                bpiecei.put("brow",BoardView.blackPosition.get(BoardView.blackPosition.size()-1)[0]);
                bpiecei.put("bcolumn",BoardView.blackPosition.get(BoardView.blackPosition.size()-1)[1]);
                retVal.put("bpieces",bpiecei);
            }

            if (BoardView.recentPosition!=null){
                JSONObject recentPiece = new JSONObject();
                recentPiece.put("rrow",BoardView.recentPosition[0]);
                recentPiece.put("rcolumn",BoardView.recentPosition[1]);
                retVal.put("recentpiece",recentPiece);
            }


            // cellvalue is always added, but it stays empty unless the same turn and list checks
            // as above pass. When they pass, it carries the newest stone's row and column and the
            // cellValue entry at that cell.
            JSONObject cellvalue = new JSONObject();
            if ((BoardView.turn==2)&&(BoardView.whiteNumbers > 0 && BoardView.whitePosition.size()>0)){
                cellvalue.put("valuerow",BoardView.whitePosition.get(BoardView.whitePosition.size()-1)[0]);
                cellvalue.put("valuecolumn",BoardView.whitePosition.get(BoardView.whitePosition.size()-1)[1]);
                cellvalue.put("cellvalueij",BoardView.cellValue[BoardView.whitePosition.get(BoardView.whitePosition.size()-1)[0]][BoardView.whitePosition.get(BoardView.whitePosition.size()-1)[1]]);
            }
            if ((BoardView.turn==1)&&(BoardView.blackNumbers>0 && BoardView.blackPosition.size()>0)){
                cellvalue.put("valuerow",BoardView.blackPosition.get(BoardView.blackPosition.size()-1)[0]);
                cellvalue.put("valuecolumn",BoardView.blackPosition.get(BoardView.blackPosition.size()-1)[1]);
                cellvalue.put("cellvalueij",BoardView.cellValue[BoardView.blackPosition.get(BoardView.blackPosition.size()-1)[0]][BoardView.blackPosition.get(BoardView.blackPosition.size()-1)[1]]);
            }
            retVal.put("cellvalue",cellvalue);
            root.put("boarddata",retVal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString().getBytes(Charset.forName("UTF-8"));
    }

    public static GomokuOnlineTurn unpersist(byte[] byteArray) {
        // A null input returns a fresh instance and leaves all static board state untouched. If
        // the charset is unsupported, the method returns null instead.
        if (byteArray == null)
        {
            return new GomokuOnlineTurn();
        }
        else
        {
            String st = null;
            try {
                st = new String(byteArray, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                return null;
            }
            // The returned object only signals success; every decoded value is written into the
            // statics below.
            GomokuOnlineTurn turn = new GomokuOnlineTurn();
            try {
                JSONObject rootobj = new JSONObject(st);
                JSONObject obj = rootobj.getJSONObject("boarddata");

                // Each top-level key is optional and is copied only if present, so a partial
                // message updates only the fields it names.
                if (obj.has("whiteNumbers")){
                    BoardView.whiteNumbers=obj.getInt("whiteNumbers");
                }
                if (obj.has("blackNumbers")){
                    BoardView.blackNumbers=obj.getInt("blackNumbers");
                }
                if (obj.has("turnCounter")){
                    BoardView.turn=obj.getInt("turnCounter");
                }
                if (obj.has("winner")){
                    BoardView.winner=obj.getInt("winner");
                }
                if (obj.has("piececolor")){
                    BoardView.recentpieceColor=obj.getString("piececolor");
                }
                if (obj.has("joinplayername")){
                    ActivityOnline.jionPlayerName=obj.getString("joinplayername");
                }

                // Incoming stones are appended to the position lists instead of replacing them, so
                // applying the same message twice records the stone twice.
                if (obj.has("wpieces")) {
                    JSONObject wObj = obj.getJSONObject("wpieces");
                    if (!wObj.equals(null)) {
                        int wrow = wObj.getInt("wrow");
                        int wcolumn = wObj.getInt("wcolumn");
                        if (isOnBoard(wrow, wcolumn)) {
                            BoardView.whitePosition.add(new int[]{wrow, wcolumn});
                        }
                    }
                }
                if (obj.has("bpieces")) {
                    JSONObject bObj = obj.getJSONObject("bpieces");
                    if (!bObj.equals(null)) {
                        int brow = bObj.getInt("brow");
                        int bcolumn = bObj.getInt("bcolumn");
                        if (isOnBoard(brow, bcolumn)) {
                            BoardView.blackPosition.add(new int[]{brow, bcolumn});
                        }
                    }
                }
                if (obj.has("recentpiece")){
                    JSONObject recentPieceObj = obj.getJSONObject("recentpiece");
                    int rrow = recentPieceObj.getInt("rrow");
                    int rcolumn = recentPieceObj.getInt("rcolumn");
                    if (isOnBoard(rrow, rcolumn)) {
                        BoardView.recentPosition = new int[] {rrow, rcolumn};
                    }
                }
                // cellvalue is handled last because persist may send it as an empty object. In
                // that case getInt throws, and the catch below stops parsing only after every
                // earlier key has been applied.
                if (obj.has("cellvalue")){
                    JSONObject cellvalueobj=obj.getJSONObject("cellvalue");
                    int crow = cellvalueobj.getInt("valuerow");
                    int ccolumn = cellvalueobj.getInt("valuecolumn");
                    if (isOnBoard(crow, ccolumn)) {
                        BoardView.cellValue[crow][ccolumn]=cellvalueobj.getInt("cellvalueij");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return turn;
        }
    }

    /**
     * Rows are checked against the grid's length and columns against the chosen row's length, so a
     * grid of n rows accepts rows 0 to n-1 and rejects -1 or n before any index is taken.
     */
    private static boolean isOnBoard(int row, int column) {
        return row >= 0 && row < BoardView.cellValue.length
                && column >= 0 && column < BoardView.cellValue[row].length;
    }
}
