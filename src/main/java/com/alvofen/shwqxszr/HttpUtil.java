/*
 * Posts binary request bodies over HTTP and decodes invite-code replies. http writes the bytes and
 * hands back the response stream. readStream drains that stream into a byte array. getInviteData
 * sends a DataTools body built with code 102, reads the reply as a length, a 4-byte op and JSON
 * text, and returns the JSON "data" integer, showing a toast for the outcome.
 */
package com.alvofen.shwqxszr;

import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpUtil {
    /**
     * A failure while connecting or writing shows a toast, but the method still tries to read the
     * response; any exception in getInputStream leaves the return value null.
     */
    public static InputStream http(String url,byte[] PostData)
    {
    	HttpURLConnection con = null;
    	InputStream is = null;
    	System.out.println("send_url:" + url);
		try {
				URL u  = new URL(url);				
				con = (HttpURLConnection)u.openConnection();
				con.setRequestMethod("POST");
				con.setDoOutput(true);
				con.setDoInput(true);
				con.setUseCaches(false);
				con.setRequestProperty("Content-Type", "binary/octet-stream");					
				OutputStream outStream = con.getOutputStream();
				outStream.write(PostData);
				outStream.flush();
				outStream.close();
				
		} catch (Exception e) {
			Toast.makeText(MID.mid, "请求服务器连接失败,请重试", 100).show();
			e.printStackTrace();
		}
		
		try 
		{
			is = con.getInputStream();
		} catch (Exception e) 
		{			
			e.printStackTrace();
		}	
		
    	return is;
    }
    
  //从输入流中获取字节数组  
    public static byte[] readStream(InputStream inStream) throws Exception{  
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();  
        byte[] buffer = new byte[1024];  
        int len = -1;  
        while( (len = inStream.read(buffer)) != -1 ){  
            outSteam.write(buffer, 0, len);  
        }  
              
        inStream.close();  
        outSteam.close();  
        return outSteam.toByteArray();  
    }  
    
    public static int getInviteData(String name)
    {
    	Map<String,String> map=new HashMap<String,String>();
		map.put("inviteCode", name);
		
    	InputStream ips =HttpUtil.http(System.getProperty("invite.url", "http://203.0.113.10/game/index.php?r=invitation/verify"), DataTools.writeBody(102, map).array());
    	int value_int=0;
    	try {
 			byte[] bt=HttpUtil.readStream(ips);
 			ByteBuffer bf2=ByteBuffer.wrap(bt);
 			int datalen =DataTools.readBody(bf2);
 			// The length must cover at least the 4-byte op and no more than the bytes received;
 			// otherwise the exception goes to the catch below, which shows the invalid-code toast
 			// and returns 0.
 			if(datalen<4||datalen>bt.length)
 			{
 				throw new Exception("invalid body length: "+datalen);
 			}
 			int op=bf2.getInt();
 			byte[] btemp=new byte[datalen];
 			// The JSON is the body after the op; for example, a datalen of 20 means a 4-byte op
 			// followed by 16 bytes of JSON.
 			int len=datalen-4;
 			int i=0;
 			while(bf2.hasRemaining()&&i<btemp.length)
 			{
 				  btemp[i]=bf2.get();
 				  i++;
 			}
 			String json=new String(btemp,0,len);
 			JSONObject obj=new JSONObject(json);
 			value_int=obj.getInt("data");
 			 System.out.println("msg:  "+json);
 			 System.out.println(" op:  "+op);
 			// A data value of 0 means the code was rejected; any other value is returned as the
 			// redeemed result.
 			if(value_int==0)
 			{
 				Toast.makeText(MID.mid, "礼品卡ID无效,请重新输入", 100).show();
 				return value_int;
 			}
 			Toast.makeText(MID.mid, "兑换成功", 100).show();
 			 return value_int;
 		} catch (Exception e) {
 			Toast.makeText(MID.mid, "礼品卡ID无效,请重新输入", 100).show();
 			e.printStackTrace();
 		}
    	return value_int;
    }
}
