CREATE TABLE Sticker (Category TEXT NOT NULL, Images TEXT NOT NULL);
INSERT INTO Sticker (Category, Images) VALUES
 ('Accessories', 'favicon.png'), ('Accessories', 'promo.jpg'), ('Accessories', 'Accessories.zip'),
 ('Accessories', 'sticker1.png'), ('Accessories', 'sticker2.png'), ('Accessories', 'sticker3.png'),
 ('Love Hearts', 'favicon.png'), ('Love Hearts', 'promo.jpg'), ('Love Hearts', 'Love Hearts.zip'),
 ('Love Hearts', 'sticker1.png'), ('Love Hearts', 'sticker2.png'), ('Love Hearts', 'sticker3.png');
CREATE TABLE Background (Category TEXT NOT NULL, ImageName TEXT NOT NULL);
INSERT INTO Background (Category, ImageName) VALUES
 ('Backgrounds', 'bg_background1'), ('Backgrounds', 'bg_background2'),
 ('Gradiants', 'bg_gradiant1'), ('Gradiants', 'bg_gradiant2'),
 ('Patterns', 'bg_pattern1'), ('Patterns', 'bg_pattern2'),
 ('Textures', 'bg_texture1'), ('Textures', 'bg_texture2');
CREATE TABLE AppData (AMID TEXT, DAID TEXT, PackageName TEXT, AppName TEXT, IconPath TEXT, FullScreenPath TEXT, Category TEXT, Status TEXT);
INSERT INTO AppData VALUES
 ('1', '1', 'com.example.collagemaker', 'Collage Maker', 'file:///android_asset/apps/app1.png', 'file:///android_asset/apps/app1.png', 'Today', '1'),
 ('2', '2', 'com.example.framesplus', 'Frames Plus', 'file:///android_asset/apps/app2.png', 'file:///android_asset/apps/app2.png', 'Apps', '1'),
 ('3', '3', 'com.example.textart', 'Text Art', 'file:///android_asset/apps/app3.png', 'file:///android_asset/apps/app3.png', 'Apps', '1');
