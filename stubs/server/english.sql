-- Content server stand-in: the lessons database the app downloads as english.db.
CREATE TABLE category (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE lession (id INTEGER PRIMARY KEY, category_id INTEGER, title TEXT, content TEXT, date TEXT, image TEXT);
CREATE TABLE category_cooking (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE cooking (id INTEGER PRIMARY KEY, category_id INTEGER, title TEXT, content TEXT, date TEXT, image TEXT);
CREATE TABLE category_food (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE food (id INTEGER PRIMARY KEY, category_id INTEGER, title TEXT, content TEXT, date TEXT, image TEXT);
CREATE TABLE idioms (id INTEGER PRIMARY KEY, sentence TEXT, vietnamese TEXT, category TEXT);

INSERT INTO category VALUES (1, 'Grammar'), (2, 'Listening');
INSERT INTO lession VALUES
 (1, 1, 'Present simple', 'We use the present simple for habits: I walk to school every day.', '2026-01-05', 'present_simple.png'),
 (2, 1, 'Past simple', 'We use the past simple for finished actions: I walked to school yesterday.', '2026-01-12', ''),
 (3, 2, 'At the station', 'A: When does the next train leave? B: At ten past nine.', '2026-02-02', NULL);
INSERT INTO category_cooking VALUES (1, 'Soups'), (2, 'Rice dishes');
INSERT INTO cooking VALUES
 (1, 1, 'Beef noodle soup', 'Simmer the bones for six hours, then add the spices.', '2026-03-01', ''),
 (2, 2, 'Fried rice', 'Fry cold rice with egg, garlic and spring onion.', '2026-03-08', '');
INSERT INTO category_food VALUES (1, 'Vegetables'), (2, 'Fruit');
INSERT INTO food VALUES
 (1, 1, 'Water spinach', 'A leafy green, stir-fried with garlic.', '2026-04-01', ''),
 (2, 2, 'Dragon fruit', 'Sweet white flesh with black seeds.', '2026-04-03', '');
INSERT INTO idioms VALUES
 (1, 'Break the ice', 'Phá vỡ sự ngại ngùng', 'idioms'),
 (2, 'A piece of cake', 'Dễ như ăn bánh', 'idioms'),
 (3, 'Hit the books', 'Học bài chăm chỉ', 'idioms'),
 (4, 'Under the weather', 'Cảm thấy không khỏe', 'idioms'),
 (5, 'Time flies', 'Thời gian trôi nhanh', 'proverbs');
