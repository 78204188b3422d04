/*
 * Handler on the given Looper that routes each message by its what code to the activity held by
 * MainService. Most codes call dispatchHookEvent with the boxed code and message.obj; some pass
 * only the code, and a few pass a Serializable taken from the message Bundle. Code 4 passes a map
 * built from the Bundle, and code 20001 goes to MenuController instead. Codes that have no case
 * are dropped.
 */
package com.cn.dorvebex.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cn.dorvebex.MenuController;

import java.util.HashMap;

public final class MainHandler extends Handler {
    /**
     * The activity field is read again for each message, so delivery goes to whichever activity is
     * attached when the message is handled.
     */
    final MainService service;

    /**
     * The Looper argument decides which thread handleMessage runs on.
     */
    public MainHandler(MainService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    /**
     * A message's what selects the case, and its obj or Bundle supplies the payload that is passed
     * on.
     */
    public final void handleMessage(Message message) {
        // Built before the switch so that case 4 can give the activity the Bundle's executeValue
        // under the same key; if the key is missing, null is stored, since HashMap accepts null
        // values.
        HashMap messageContent = new HashMap();
        messageContent.put("executeValue", message.getData().get("executeValue"));
        // The base Handler.handleMessage does nothing, so calling it first does not change the
        // dispatch below.
        super.handleMessage(message);
        switch (message.what) {
            // only these codes are skipped when no activity is attached
            case 0:
            case 400:
                if (service.activity != null) {
                    // Codes 0 and 400 share this call, because case 0 falls through to case 400.
                    service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                }
                break;
            // Passes the literal 9 instead of boxing message.what; the code value is the same
            // either way.
            case 9:
                service.activity.dispatchHookEvent(9, message.obj);
                break;
            case 1:
                messageContent.put("value", message.getData().getString("value"));
                service.activity.dispatchHookEvent(1, message.obj);
                break;
            // Code 20109 sends only the code, so any obj on the message is not passed on.
            case 20109:
                service.activity.dispatchHookEvent(20109);
                break;
            // Codes 100 through 107 are separate cases with identical bodies; each passes the
            // boxed code and obj.
            case 100:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 101:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 102:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 103:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 104:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 105:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 106:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
           
            // Code 107 ends the 100-series run, and its body is the same as the cases for 100
            // through 106.
            case 107:
				service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
				break;
				
            case 20120627:
            	service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
            	break;
            	
            case 192:
            	service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
            	break;
            case 20120625:
            	service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
            	break;
            // Codes 2432, 10007, 1313, 4864 and 1216 pass obj unchanged, like most of the table.
            case 2432:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 20121016:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 10007:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 20120607:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            // Codes 20120608 and 20120609, like 20120612, 20120613, 200009, 200111 and 201206, use
            // the one-argument call, so their obj is not passed on.
            case 20120608:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what));
                break;
            case 20120609:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what));
                break;
            // Code 20130114 passes obj, unlike the one-argument codes around it.
            case 20130114:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 20120612:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what));
                break;
            case 20120613:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what));
                break;
            case 201208091:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 201208081:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 201208080:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 200009:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what));
                break;
            case 200111:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what));
                break;
            case 201206:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what));
                break;
            // 201206211 and 201206212 are separate labels, each with its own case, and both have
            // the same body.
            case 201206211:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            // Code 20120626 passes obj, and so do 20120625 and 20120627 above.
            case 20120626:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 20001:
                // Code 20001 does not go through dispatchHookEvent. The activity is given to
                // MenuController.getInstance, and the event goes as a two-element Object array
                // holding the boxed code and obj.
                MenuController.getInstance(service.activity).handleEvent(new Object[] {
                    Integer.valueOf(message.what), message.obj
                });
                break;
            case 1313:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 25:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 201206271:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            // Codes 304, 316, 152, 321 and 608 all take the two-argument path with message.obj.
            case 304:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 24:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 316:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 152:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 4864:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;

            case 201209202:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            // Codes 200 through 204 are spread across the switch rather than grouped, and each one
            // passes the code and obj.
            case 202:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 200:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 201:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 203:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            // Codes 20120727, 20120918 and 20120801 pass obj, like the other eight-digit labels
            // that carry a payload.
            case 20120727:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 20120918:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 201210091:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;

            case 20120801:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            
            // Ten-digit labels such as 2012061316 and 2013012903 are still below 2147483647, so
            // they fit the int what field; a larger label would not compile as an int case.
            case 2012061316:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            // 2013012901 through 2013012903 are consecutive labels with identical bodies.
            case 2013012901:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
                case 2013012902:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
                case 2013012903:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 201207021:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            // Small codes such as 50, 26, 12 and 8 are matched the same way as the large ones; the
            // order of cases in a switch does not affect which one runs.
            case 50:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 204:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 26:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 12:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 38:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 8:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 10:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 52:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 11:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 13:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 321:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            // Codes 11 through 23 each have a case, but they are scattered: 12, 11 and 13 appear
            // above, 15 through 23 here, and 14 just after.
            case 15:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 16:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 17:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 18:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 19:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 20:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 21:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 22:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 23:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 14:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            // Codes 3, 5 and 6 pass obj; code 2 has no case, so it reaches the default and is
            // dropped.
            case 3:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 5:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 6:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            // Codes 49, 47 and 78 ignore obj and instead pass a Serializable read from the Bundle
            // under PCinfor, pcp and result respectively; a missing key gives null.
            case 49:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.getData().getSerializable("PCinfor"));
                break;
            case 47:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.getData().getSerializable("pcp"));
                break;
            case 78:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.getData().getSerializable("result"));
                break;
            // Code 76 passes obj, unlike 78, which reads result from the Bundle.
            case 76:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            // Code 4 passes the map built at the top instead of obj, so the activity receives the
            // Bundle's executeValue under that key.
            case 4:
                service.activity.dispatchHookEvent(4, messageContent);
                break;
            case 96:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;

            // Codes 2001, 2002 and 2003 are separate from 20001 and 20002, and of these only 20001
            // is routed to MenuController.
            case 2001:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 20002:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 2002:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            // 2009090 and 2013090 are seven-digit labels, handled the same way as the rest.
            case 2009090:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 201206212:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 2013090:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 608:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 2003:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 1216:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            // The ten-digit codes 2012050612, 2012061315 and 2010609111 use the one-argument call
            // and do not pass obj.
            case 2012050612:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what));
                break;
            case 2012061315:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what));
                break;
            case 2010609111:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what));
                break;
            case 20120912:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
            	break;
            
            // Codes 2012070311, 2012092011 and 2012092111 pass obj, like the other ten-digit
            // labels that carry a payload.
            case 2012070311:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 2012092011:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            case 2012092111:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            // 20120621 is a separate label from 201206211 and 201206212, and each of them has its
            // own case.
            case 20120621:
                service.activity.dispatchHookEvent(Integer.valueOf(message.what), message.obj);
                break;
            // A code with no matching case ends up here and is dropped without calling the
            // activity.
            default:
                break;

        }

    }

}
