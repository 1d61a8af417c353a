/*
 * Serializable pair of a name and a number, fixed at construction and exposed through two getters.
 */
package iplay.mobiletracker.callerid.livemap;

import java.io.Serializable;

public class FetchData_text implements Serializable {
private String name;

private String number;



public FetchData_text(String name,String number)
	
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
