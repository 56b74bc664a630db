-- Schéma de la base de données du tournoi, lue par WrkDB
-- chargement : mysql -u root < src/main/resources/demo01_emf-tournois.sql
CREATE DATABASE IF NOT EXISTS `demo01_emf-tournois`;
USE `demo01_emf-tournois`;

-- les classes (équipes), le nom en première colonne (lue par getClasses)
CREATE TABLE IF NOT EXISTS t_classe (
    nom VARCHAR(50) PRIMARY KEY
);

-- les matches, dans l'ordre lu par getMatches : id, date, heure
CREATE TABLE IF NOT EXISTS t_match (
    id INT AUTO_INCREMENT PRIMARY KEY,
    date DATE,
    heure TIME
);

-- utilisateur de connexion de WrkDB.open()
CREATE USER IF NOT EXISTS 'demo01_133_user'@'localhost' IDENTIFIED BY '<DB_PASSWORD>';
GRANT ALL PRIVILEGES ON `demo01_emf-tournois`.* TO 'demo01_133_user'@'localhost';
