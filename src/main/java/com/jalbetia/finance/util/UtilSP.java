/*
 * Reads and writes SharedPreferences files by name, including whole objects mapped through
 * reflection over their public fields. saveObject and getObject are the matching pair. saveObject
 * wipes the file and stores each public String, Boolean, Float, Integer or Long field under its
 * field name; getObject builds a new instance from whatever keys the file holds. The put methods
 * also wipe the file before writing their single key, while the set methods add to it.
 */
package com.jalbetia.finance.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UtilSP {

	Context context;
	/**
	 * Every read or wipe reassigns this to the named file, so it only reflects the file opened by
	 * the most recent call.
	 */
	SharedPreferences preferences;
    String tag = "UtilSP";

	public UtilSP(Context context){
		this.context = context;
	}

    /**
     * Uses getFields, so inherited public fields are included and non-public ones are not. Object
     * itself yields null rather than an empty list.
     */
    public static List<Field> getPublicFields(Class<?> type) {
        List<Field> fields;
        if (type.equals(Object.class)) {
            fields = null;
        }
        else {
            fields = new ArrayList<Field>();
            Field[] publicFields = type.getFields();
            for (int i = 0; i < publicFields.length; i++) {
                fields.add(publicFields[i]);
            }
        }
        return fields;
    }

	/**
	 * Returns null when the file is empty; otherwise it returns a new instance made by the
	 * no-argument constructor. Each stored key sets the first public field whose name matches
	 * ignoring case, and keys with no matching field are skipped. The stored value is assigned as
	 * is, so its type must fit the field. An exception while setting fields is printed, and the
	 * partly filled instance is still returned.
	 */
	public <T> T getObject(String spName, Class<T> clz){
        preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
		T t = null;
		try{
            Map<String, ?> datas = preferences.getAll();
            List<Field> publicFields = getPublicFields(clz);
            if (datas.size() > 0 && publicFields.size() > 0) {
        		t = clz.newInstance();
        		Iterator iterator = datas.entrySet().iterator();
        		while(iterator.hasNext()){
        			Map.Entry entry = (Map.Entry) iterator.next();  
        			String key = (String) entry.getKey();
        			Object value = entry.getValue();
                    for (Field f : publicFields) {
                        if (f.getName().equalsIgnoreCase(key)) {
                            f.set(t, value);
                            break;
                        }
                    }
        		}
        	}
		}catch(Exception e){
			e.printStackTrace();
		}
		return t;
	}

	public String getString(String spName, String key){
        preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
		// A missing key gives an empty string.
		return preferences.getString(key, "");
	}
	
	public void clearPreferences(String spName){
        preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        Editor editor  = preferences.edit();
        editor.clear();
        editor.commit();
	}
	/**
	 * put all public field to SP
	 */
	public void saveObject(String spName, Object obj){
        // Wiping first means keys of fields that are null or of unlisted types keep no old values.
        // The same editor is reused after its first commit to write the new values.
        try {
            preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            Editor preferencesEditor = preferences.edit();
            preferencesEditor.clear();
            preferencesEditor.commit();

            List<Field> fieldList = getPublicFields(obj.getClass()); // 反射出public属性
            for (Field f : fieldList) {
		        String key = f.getName();
                try {
                    Object result = f.get(obj);
                    // Only these five wrapper types are written. A Double, a nested object or a
                    // null field stores nothing for its key.
                    if (result instanceof String) {
                        preferencesEditor.putString(key, (String)result);
                    } else if (result instanceof Boolean) {
                        preferencesEditor.putBoolean(key, (Boolean)result);
                    } else if (result instanceof Float) {
                        preferencesEditor.putFloat(key, (Float)result);
                    } else if (result instanceof Integer) {
                        preferencesEditor.putInt(key, (Integer) result);
                    } else if (result instanceof Long) {
                        preferencesEditor.putLong(key, (Long) result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            preferencesEditor.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
	}


	
	//先清空该文件，再保存long类型的值
    public void putLong(String name, String key, long value) {
        // After this call the file holds only this one key; putString and putBoolean behave the
        // same way.
        Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
        editor.putLong(key, value);
        editor.commit();
    }

	//先清空该文件，再保存String类型的值
    public void putString(String name, String key, String value) {
        Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
        editor.putString(key, value);
        editor.commit();
    }
    //先清空该文件，再保存boolean类型的值
    public void putBoolean(String name, String key, boolean value) {
        Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    
    public Long getLong(String name,String key) {
        preferences= context.getSharedPreferences(name, Context.MODE_PRIVATE);  
        // A missing key gives 0, returned boxed.
        return preferences.getLong(key, 0);
    }  
    
    /**
     * Unlike putString, this keeps the file's other keys.
     */
    public void setString(String name, String key, String value){
    	Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();  
        editor.putString(key, value);  
        editor.commit();  
    }
    public void setBoolean(String name, String key, boolean value){
        Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
	public boolean getBoolean(String name,String key){
        preferences= context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // A missing key gives false.
        return preferences.getBoolean(key, false);
	}
	
}
