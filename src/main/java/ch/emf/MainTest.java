/*
 * Prints each entry from WrkDB.getClasses on standard output, one per line.
 */
package ch.emf;

import java.util.ArrayList;

public class MainTest {
    public static void main(String[] args)
    {
        WrkDB wrkDB = new WrkDB();
        ArrayList<String> lesEquipes = wrkDB.getClasses();
        // Null means the database connection failed; a failed query instead returns a possibly
        // partial or empty list.
        if(lesEquipes != null)
        {
            for(String uneEquipe : lesEquipes)
            {
                System.out.println(uneEquipe);
            }
        }
    }
}
