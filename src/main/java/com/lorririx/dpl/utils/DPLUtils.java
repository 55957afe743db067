/*
 * Picks random integers from comma-separated "min,max" config strings, each method with its own
 * fallback, and tests whether a codec number appears in a comma-separated list.
 */
package com.lorririx.dpl.utils;

import android.text.TextUtils;

import java.util.Random;

public class DPLUtils {
    public static int getRandomTime(String params){
        int time = 0 ;
        Random rand = new Random();
        try{
            if(!TextUtils.isEmpty(params)){
                String[] paramsS = params.split(",");
                // The range is inclusive: "3,7" gives nextInt(5)+3, so 3 to 7. Empty, malformed or
                // reversed input leaves 0, since a non-positive bound makes nextInt throw.
                time = rand.nextInt(Integer.parseInt(paramsS[1])-Integer.parseInt(paramsS[0])+1)+Integer.parseInt(paramsS[0]);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return time;
    }
    
    public static int getRandomConfigTime(String params){
        Random rand = new Random();
        int time = 0;
        try{
            if(!TextUtils.isEmpty(params)){
                String[] paramsS = params.split(",");
                time = rand.nextInt(Integer.parseInt(paramsS[1])-Integer.parseInt(paramsS[0])+1)+Integer.parseInt(paramsS[0]);
            }else{
                // The default range is 50 to 100 inclusive, used for empty input and again in the
                // catch block for malformed or reversed ranges.
                time = rand.nextInt(50+1)+50;
            }
        }catch(Exception e){
            e.printStackTrace();
            time = rand.nextInt(50+1)+50;
        }
        
        return time;
    }
    
    public static int getRandomConfigDelay(String params){
        Random rand = new Random();
        int time = 0;
        try{
            if(!TextUtils.isEmpty(params)){
                String[] paramsS = params.split(",");
                time = rand.nextInt(Integer.parseInt(paramsS[1])-Integer.parseInt(paramsS[0])+1)+Integer.parseInt(paramsS[0]);
            }else{
                // The default range here is 50 to 150 inclusive.
                time = rand.nextInt(100+1)+50;
            }
        }catch(Exception e){
            e.printStackTrace();
            time = rand.nextInt(100+1)+50;
        }
        
        return time;
    }
    
    public static boolean checkPlayCodec(String params,int playCod){
        try{
            String[] paramsS = params.split(",");
            for(int i=0;i<paramsS.length;i++){
                // Entries are parsed in order, so a non-numeric entry ends the scan before later
                // entries are tried; e.g. "1,x,2" with playCod 2 goes to the catch block.
                if(playCod == Integer.parseInt(paramsS[i])){
                    return true;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            try{
                // After a parse failure or null params, only codec 0 is accepted.
                if(playCod == 0){
                    return true;
                }
            }catch(Exception e1){
                e1.printStackTrace();
            }
        }
        
        return false;
    }
}
