/*
 * Integration tests that insert their own rows into the live database, run the code under test and
 * check what it prints or returns. Every statement goes through executer, which opens a new
 * connection and returns the first generated key. The match test stores those keys in idsMatches
 * so nettoyer can delete exactly those rows afterwards, while test classes are deleted by name.
 */
package ch.emf;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;

// Tests des deux tâches contre la vraie base MariaDB, avec leurs propres lignes
public class WrkDBTest {

    // mêmes informations de connexion que WrkDB.open()
    static final String URL = "jdbc:mysql://localhost:3306/demo01_emf-tournois?zeroDateTimeBehavior=convertToNull";

    // lignes de t_match créées par le test, supprimées après
    private final ArrayList<Integer> idsMatches = new ArrayList<Integer>();

    // exécute une requête, retourne la clé générée (ou -1)
    private int executer(String sql) throws SQLException
    {
        try (Connection conn = DriverManager.getConnection(URL, "demo01_133_user", "<DB_PASSWORD>");
             Statement st = conn.createStatement())
        {
            st.executeUpdate(sql, Statement.RETURN_GENERATED_KEYS);
            ResultSet rs = st.getGeneratedKeys();
            // A DELETE, or an insert with no generated key, gives an empty key set, so -1 comes
            // back.
            return rs.next() ? rs.getInt(1) : -1;
        }
    }

    @After
    public void nettoyer() throws SQLException
    {
        // Runs after every test, including the match test, where it simply deletes nothing.
        executer("DELETE FROM t_classe WHERE nom IN ('Test-INF1', 'Test-INF2')");
        for (int id : idsMatches)
        {
            executer("DELETE FROM t_match WHERE id = " + id);
        }
    }

    @Test
    public void mainAfficheChaqueClasse() throws SQLException
    {
        executer("INSERT INTO t_classe (nom) VALUES ('Test-INF1'), ('Test-INF2')");

        // capture de la sortie du programme
        PrintStream sortie = System.out;
        ByteArrayOutputStream capture = new ByteArrayOutputStream();
        // Autoflush is on so each println reaches the buffer before it is read.
        System.setOut(new PrintStream(capture, true));
        try
        {
            MainTest.main(new String[0]);
        }
        finally
        {
            // Restoring in finally keeps a failing main from leaving System.out pointed at the
            // buffer.
            System.setOut(sortie);
        }

        String affiche = capture.toString();
        // The separators on both sides require the name as a whole line, so a longer name such as
        // Test-INF10 would not count.
        assertTrue(affiche, affiche.contains(System.lineSeparator() + "Test-INF1" + System.lineSeparator()));
        assertTrue(affiche, affiche.contains(System.lineSeparator() + "Test-INF2" + System.lineSeparator()));
    }

    @Test
    public void getMatchesRetourneIdDateHeure() throws SQLException
    {
        int premier = executer("INSERT INTO t_match (date, heure) VALUES ('2026-06-01', '14:30:00')");
        // Recorded before the second insert so cleanup still covers this row if that insert fails.
        idsMatches.add(premier);
        int second = executer("INSERT INTO t_match (date, heure) VALUES ('2026-06-02', '09:05:00')");
        idsMatches.add(second);

        ArrayList<String> lesMatches = new WrkDB().getMatches();

        // Checked with contains, since the table may hold other matches; each entry is the id,
        // date and time joined by single spaces.
        assertTrue(String.valueOf(lesMatches), lesMatches.contains(premier + " 2026-06-01 14:30:00"));
        assertTrue(String.valueOf(lesMatches), lesMatches.contains(second + " 2026-06-02 09:05:00"));
    }
}
