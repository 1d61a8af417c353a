package iplay.mobiletracker.callerid.livemap;

import java.io.Serializable;

/**
 * One call-log row; type is "OUTGOING", "INCOMING", "MISSED" or empty, as set by LogsClass.
 */
public class FetchDataforlog  implements Serializable{

private String number;
private String type;



public FetchDataforlog(String number,String type)
	
{
this.type=type;
this.number=number;

}
public String getnumber(){
	return number;
}

public String gettype()
{
	return type;
}


}
