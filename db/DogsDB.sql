-- The quiz database that DatabaseHelper copies from assets. Rebuild it with:
--   rm -f src/main/assets/DogsDB && sqlite3 src/main/assets/DogsDB < db/DogsDB.sql
-- Placeholder content: two breeds for each of the eleven groups; every picture is a drawable.

-- The breed gallery, read by position (see DatabaseHelper): ICON marks the row that stands for
-- its group in the group list, with the group's picture (GROUPIMAGE) and name (GROUPNAME).
CREATE TABLE wallpapers (ID INTEGER PRIMARY KEY, FCI TEXT, GROUPNUMBER TEXT, ICON INTEGER,
    GROUPIMAGE TEXT, IMAGE TEXT, GROUPNAME TEXT, LABEL TEXT, LABEL2 TEXT, COUNTRY TEXT, SIZE TEXT);
INSERT INTO wallpapers VALUES
 (1, '166', '1', 1, 'category1', 'germanshepherd', 'Sheepdogs and Cattledogs', 'German Shepherd', 'Deutscher Schäferhund', 'Germany', 'Large'),
 (2, '297', '1', 0, 'category1', 'bordercollie', 'Sheepdogs and Cattledogs', 'Border Collie', 'Border Collie', 'Great Britain', 'Medium'),
 (3, '143', '2', 1, 'category2', 'dobermann', 'Pinscher, Schnauzer, Molossoid and Swiss Mountain Dogs', 'Dobermann', 'Dobermann', 'Germany', 'Large'),
 (4, '144', '2', 0, 'category2', 'boxer', 'Pinscher, Schnauzer, Molossoid and Swiss Mountain Dogs', 'Boxer', 'Deutscher Boxer', 'Germany', 'Large'),
 (5, '7', '3', 1, 'category3', 'airedaleterrier', 'Terriers', 'Airedale Terrier', 'Airedale Terrier', 'Great Britain', 'Medium'),
 (6, '11', '3', 0, 'category3', 'bullterrier', 'Terriers', 'Bull Terrier', 'Bull Terrier', 'Great Britain', 'Medium'),
 (7, '148', '4', 1, 'category4', 'dachshund', 'Dachshunds', 'Dachshund', 'Teckel', 'Germany', 'Small'),
 (8, '148', '4', 0, 'category4', 'miniaturedachshund', 'Dachshunds', 'Miniature Dachshund', 'Zwergteckel', 'Germany', 'Small'),
 (9, '270', '5', 1, 'category5', 'siberianhusky', 'Spitz and Primitive Types', 'Siberian Husky', 'Siberian Husky', 'USA', 'Medium'),
 (10, '255', '5', 0, 'category5', 'akita', 'Spitz and Primitive Types', 'Akita', 'Akita Inu', 'Japan', 'Large'),
 (11, '161', '6', 1, 'category6', 'beagle', 'Scent Hounds and Related Breeds', 'Beagle', 'Beagle', 'Great Britain', 'Small'),
 (12, '153', '6', 0, 'category6', 'dalmatian', 'Scent Hounds and Related Breeds', 'Dalmatian', 'Dalmatinac', 'Croatia', 'Large'),
 (13, '1', '7', 1, 'category7', 'englishpointer', 'Pointing Dogs', 'English Pointer', 'Pointer', 'Great Britain', 'Large'),
 (14, '120', '7', 0, 'category7', 'irishsetter', 'Pointing Dogs', 'Irish Red Setter', 'Irish Setter', 'Ireland', 'Large'),
 (15, '111', '8', 1, 'category8', 'goldenretriever', 'Retrievers, Flushing Dogs and Water Dogs', 'Golden Retriever', 'Golden Retriever', 'Great Britain', 'Large'),
 (16, '122', '8', 0, 'category8', 'labradorretriever', 'Retrievers, Flushing Dogs and Water Dogs', 'Labrador Retriever', 'Labrador', 'Great Britain', 'Large'),
 (17, '253', '9', 1, 'category9', 'pug', 'Companion and Toy Dogs', 'Pug', 'Mops', 'China', 'Small'),
 (18, '172', '9', 0, 'category9', 'poodle', 'Companion and Toy Dogs', 'Poodle', 'Caniche', 'France', 'Medium'),
 (19, '162', '10', 1, 'category10', 'whippet', 'Sighthounds', 'Whippet', 'Whippet', 'Great Britain', 'Medium'),
 (20, '158', '10', 0, 'category10', 'greyhound', 'Sighthounds', 'Greyhound', 'Greyhound', 'Great Britain', 'Large'),
 (21, '-', '11', 1, 'category11', 'boykinspaniel', 'Breeds not recognised by the FCI', 'Boykin Spaniel', 'Boykin Spaniel', 'USA', 'Medium'),
 (22, '-', '11', 0, 'category11', 'toyfoxterrier', 'Breeds not recognised by the FCI', 'Toy Fox Terrier', 'Amertoy', 'USA', 'Small');

-- The quiz: the question names the breed's picture; the answer stands once among the options,
-- with two names from the next two groups. Each category has 23 questions on each of levels 1
-- to 3, more than any level's round count, taking its two breeds in turn.
CREATE TABLE questions (ID INTEGER PRIMARY KEY, QUESTION TEXT, OPTIONA TEXT, OPTIONB TEXT,
    OPTIONC TEXT, ANSWER TEXT, CATEGORY INTEGER, LEVEL INTEGER);
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 23),
levels(l) AS (VALUES (1), (2), (3)),
picked AS (
    SELECT w.IMAGE, w.LABEL AS answer, a.LABEL AS wrong1, b.LABEL AS wrong2,
           CAST(w.GROUPNUMBER AS INTEGER) AS category, l, i
    FROM n, levels, wallpapers w
    JOIN wallpapers a ON a.ID = (w.ID + 1) % 22 + 1
    JOIN wallpapers b ON b.ID = (w.ID + 3) % 22 + 1
    WHERE w.ID % 2 = i % 2)
INSERT INTO questions (QUESTION, OPTIONA, OPTIONB, OPTIONC, ANSWER, CATEGORY, LEVEL)
SELECT IMAGE,
       CASE i % 3 WHEN 0 THEN answer ELSE wrong1 END,
       CASE i % 3 WHEN 1 THEN answer WHEN 0 THEN wrong1 ELSE wrong2 END,
       CASE i % 3 WHEN 2 THEN answer ELSE wrong2 END,
       answer, category, l
FROM picked ORDER BY category, l, i;

-- The tables of the other languages: copies of the default ones.
CREATE TABLE questionsPL AS SELECT * FROM questions;   CREATE TABLE wallpapersPL AS SELECT * FROM wallpapers;
CREATE TABLE questionsCS AS SELECT * FROM questions;   CREATE TABLE wallpapersCS AS SELECT * FROM wallpapers;
CREATE TABLE questionsDA AS SELECT * FROM questions;   CREATE TABLE wallpapersDA AS SELECT * FROM wallpapers;
CREATE TABLE questionsDE AS SELECT * FROM questions;   CREATE TABLE wallpapersDE AS SELECT * FROM wallpapers;
CREATE TABLE questionsES AS SELECT * FROM questions;   CREATE TABLE wallpapersES AS SELECT * FROM wallpapers;
CREATE TABLE questionsFI AS SELECT * FROM questions;   CREATE TABLE wallpapersFI AS SELECT * FROM wallpapers;
CREATE TABLE questionsFR AS SELECT * FROM questions;   CREATE TABLE wallpapersFR AS SELECT * FROM wallpapers;
CREATE TABLE questionsHU AS SELECT * FROM questions;   CREATE TABLE wallpapersHU AS SELECT * FROM wallpapers;
CREATE TABLE questionsID AS SELECT * FROM questions;   CREATE TABLE wallpapersID AS SELECT * FROM wallpapers;
CREATE TABLE questionsIT AS SELECT * FROM questions;   CREATE TABLE wallpapersIT AS SELECT * FROM wallpapers;
CREATE TABLE questionsJP AS SELECT * FROM questions;   CREATE TABLE wallpapersJP AS SELECT * FROM wallpapers;
CREATE TABLE questionsMS AS SELECT * FROM questions;   CREATE TABLE wallpapersMS AS SELECT * FROM wallpapers;
CREATE TABLE questionsNO AS SELECT * FROM questions;   CREATE TABLE wallpapersNO AS SELECT * FROM wallpapers;
CREATE TABLE questionsNL AS SELECT * FROM questions;   CREATE TABLE wallpapersNL AS SELECT * FROM wallpapers;
CREATE TABLE questionsPT AS SELECT * FROM questions;   CREATE TABLE wallpapersPT AS SELECT * FROM wallpapers;
CREATE TABLE questionsRU AS SELECT * FROM questions;   CREATE TABLE wallpapersRU AS SELECT * FROM wallpapers;
CREATE TABLE questionsSV AS SELECT * FROM questions;   CREATE TABLE wallpapersSV AS SELECT * FROM wallpapers;
CREATE TABLE questionsTR AS SELECT * FROM questions;   CREATE TABLE wallpapersTR AS SELECT * FROM wallpapers;
