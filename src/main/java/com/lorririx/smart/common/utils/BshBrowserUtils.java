/*
 * Turns a JSON reply holding an "mp4" array into a map of SubItem entries keyed by array index,
 * each tagged with the media type "mp4".
 */
package com.lorririx.smart.common.utils;

import com.lorririx.smart.domain.SubItem;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BshBrowserUtils {
    /**
     * Every element needs a string "src" and an int "size". One bad element or unparsable input
     * makes the whole result null rather than a partial map. Example:
     * {"mp4":[{"src":"a","size":5}]} gives {0: SubItem(0,"a",5)}.
     */
    public HashMap crack(String urlResult){
        HashMap map=new HashMap();
        JSONObject jsonObject= null;
        try {
            jsonObject = new JSONObject(urlResult);
            JSONArray mp4Array = jsonObject.getJSONArray("mp4");
            for (int i=0;i<mp4Array.length();i++){
                JSONObject mp4Obj = mp4Array.getJSONObject(i);
                String url = mp4Obj.getString("src");
                int size = mp4Obj.getInt("size");
                SubItem subItem=new SubItem(i,url,size);
                subItem.setMediaType("mp4");
                map.put(i,subItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return map;
    }
}
