/*
 * Serializable holder that pairs a name with a phone number, set once in the constructor and read
 * through two getters.
 */
package iplay.mobiletracker.callerid.livemap;

import java.io.Serializable;

public class FetchData implements Serializable {
	private String name;

	private String number;
	

	
	public FetchData(String name,String number)
    	
{
    this.name=name;
   
    this.number=number;
    
    
}
	public String getnumber(){
		return number;
	}
	
	public String getname(){
		return name;
	}
	
	
	
}
