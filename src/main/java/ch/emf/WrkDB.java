package ch.emf;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Each public query opens its own connection, reads every row of one table into a list of strings,
 * then closes that connection.
 */
public class WrkDB {

    // objet qui va permettre la connexion
    private Connection conn;

    // informations de la database
    private String host;
    private String port;
    private String database;
    private String piloteDB;
    private String complet = piloteDB + host + port + database;


    // informations de connexion
    private String login;
    private String pwd;

    static final String ERROR = "ERROR";
    static final String INFO = "INFOS";

    // méthode privée de connexion à la base de données
    private boolean open()
    {
        // Stays false on any exception, and the public methods only run their query when this is
        // true.
        boolean ok = false;
        // string de connexion
        String piloteJDBCPathDb = "jdbc:mysql://localhost:3306/demo01_emf-tournois?zeroDateTimeBehavior=convertToNull";

        // Loading the driver class by name registers it with DriverManager before getConnection is
        // called.
        try {
            // Chargement du pilote de connexion
            Class.forName("com.mysql.jdbc.Driver");

            // connexion à la base de donnée
            // inclus le string de connexion + nom utilisateur base de donnée + mot de passe
            conn = DriverManager.getConnection(piloteJDBCPathDb, "demo01_133_user", "<DB_PASSWORD>");

            // contrôle pour le retour au programme principal
            ok = true;
            // debug
            System.out.println("CONNEXION : " + ok);
        }
        catch (SQLException e)
        {
            // debug
            System.out.println(e.getMessage());
        }
        catch (ClassNotFoundException e)
        {
            // debug
            System.out.println(e.getMessage());
        }
        catch (Exception e)
        {
            // debug
            System.out.println(e.getMessage());
        }
        // retourne si la connexion a réussi
        return ok;
    }

    // Méthode privée de déconnexion
    private boolean close()
    {
        // A connection that is already closed, or was never opened, counts as a successful close.
        boolean ok = false;

        try
        {
            // si la connexion est ouverte
            if(conn != null && !conn.isClosed())
            {
                // ferme la connexion
                conn.close();
            }
            ok = true;
        }
        catch (SQLException e)
        {
        }
        return ok;
    }

    /**
     * Returns null if the connection fails and an empty list if t_classe has no rows. Each entry
     * is the first column of a row as text, and a SQL NULL gives a null entry.
     */
    public ArrayList<String> getClasses()
    {
        // Création de l'objet qui va être retourner
        ArrayList<String> lesEquipes = null;
        // ouverture de la connexio
        // stockage du retour dans la variable ok
        boolean ok = open();
        // si la connexion s'est bien passé
        if(ok)
        {
            // Debug
            System.out.println("Open ok");
            // objet pour l'exécution
            PreparedStatement ps = null;

            // Variable de lecture de chaque ligne
            String equipe = "";

            // instanciation de l'objet
            lesEquipes = new ArrayList<String>();

            try
            {
                // Préparation de la requête
                ps = conn.prepareStatement("SELECT * FROM t_classe");
                // Exécution de la requête
                ResultSet rs = ps.executeQuery();
                // pour chaque ligne
                while(rs.next())
                {
                    // equipe = à la valeur de la première colonne
                    equipe = rs.getString(1);
                    // add de l'equipe à la liste
                    lesEquipes.add(equipe);

                }

                rs.close();

                ok = true;
                System.out.println("OK");
            }
            catch(Exception ex)
            {
                // The list is still returned after a failure and holds the rows read before the
                // exception.
                System.out.println(ex.getMessage());
                System.out.println("ouin ouin ouin");
            }
            // si l'exécution a réussi
            if(ok)
            {
                // fermeture de la connexion
                ok = close();
            }
        }
        // retourne la liste d'equipe
        return lesEquipes;
    }

    /**
     * Returns null if the connection fails. Each entry joins the first three columns of a t_match
     * row with single spaces, so id 7, date d and time h give "7 d h". A SQL NULL column appears
     * as the text "null".
     */
    public ArrayList<String> getMatches()
    {
        // Création de l'objet qui va être retourner
        ArrayList<String> lesMatches = null;
        // ouverture de la connexio
        // stockage du retour dans la variable ok
        boolean ok = open();
        // si la connexion s'est bien passé
        if(ok)
        {
            // Debug
            System.out.println("Open ok");
            // objet pour l'exécution
            PreparedStatement ps = null;

            // Variables de lecture de chaque ligne
            String id = "";
            String date = "";
            String heure = "";


            // instanciation de l'objet
            lesMatches = new ArrayList<String>();

            // As in getClasses, a failure part way through returns the rows read so far.
            try
            {
                // Préparation de la requête
                ps = conn.prepareStatement("SELECT * FROM t_match");
                // Exécution de la requête
                ResultSet rs = ps.executeQuery();
                // pour chaque ligne
                while(rs.next())
                {
                    // id, date et heure = valeurs des trois premières colonnes
                    id = rs.getString(1);
                    date = rs.getString(2);
                    heure = rs.getString(3);

                    // add du match à la liste
                    lesMatches.add(id + " " + date + " " + heure);
                }

                rs.close();

                ok = true;
                System.out.println("OK");
            }
            catch(Exception ex)
            {
                // debug
                System.out.println(ex.getMessage());
            }
            // si l'exécution a réussi
            if(ok)
            {
                // fermeture de la connexion
                ok = close();
            }
        }
        // retourne la liste des matches
        return lesMatches;
    }
}
