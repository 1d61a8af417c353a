/*
 * Serializable record of a name, a number and a count kept as a string, all fixed at construction.
 * getforcount returns the count exactly as it was passed in.
 */
package iplay.mobiletracker.callerid.livemap;

import java.io.Serializable;

public class FetchDataforcallActivity implements Serializable {
private String name;

private String number;

private String count;



public FetchDataforcallActivity(String name,String number,String count)
	
{
this.name=name;
this.count=count;
this.number=number;


}
public String getname(){
	return name;
}
public String getnumber(){
	return number;
}

public String getforcount()
{
	return count;
}



}
