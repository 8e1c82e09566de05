/*
 * Keeps the achievement flags and the attended-match count in static fields that the whole app
 * shares, and stores the count in a private app file. Call saveStatus before loadStatus, because
 * loadStatus only finds the file once saveStatus has written it. isEmpty returns true only when
 * all five flags are false and the count is zero.
 */
package com.raltatia.gomokuonline;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class AchievementsStatus {
    public static boolean achievenmet_Rookie=false;
    public static boolean achievenmet_Senior=false;
    public static boolean achievenmet_Bachelor=false;
    public static boolean achievenmet_Master = false;
    public static boolean achievenmet_Phd = false;
    public static int matchAttened=0;
    private byte[] matchAttendedBytes = new byte[3];
    private String fileName = "Gomokudata";

    public boolean isEmpty(){
        return (!achievenmet_Rookie&&!achievenmet_Senior&&!achievenmet_Bachelor&&!achievenmet_Master&&!achievenmet_Phd&&matchAttened==0);
    }

    /**
     * Only the count is written, not the flags, and only its low 24 bits. For example, 300 is
     * stored as the bytes 44, 1, 0, and any count above 16777215 loses its upper bits.
     */
    public void saveStatus(Context context){
        matchAttendedBytes[0]=(byte)matchAttened;
        matchAttendedBytes[1]=(byte)(matchAttened>>8);
        matchAttendedBytes[2]=(byte)(matchAttened>>16);
        try{
            FileOutputStream fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fileOutputStream.write(matchAttendedBytes);
            fileOutputStream.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void loadStatus(Context context){
        int c;
        String temp = "";
        // A missing file, or one shorter than three bytes, throws inside this try and leaves
        // matchAttened unchanged.
        try{
            FileInputStream fileInputStream = context.openFileInput(fileName);
            while((c=fileInputStream.read())!=-1){
                temp=temp+Character.toString((char)c);
            }
            fileInputStream.close();
            // the three bytes that saveStatus writes, least significant first
            matchAttened=temp.charAt(0)|temp.charAt(1)<<8|temp.charAt(2)<<16;
        }catch (Exception e){
            //failed to read
        }
    }
}
