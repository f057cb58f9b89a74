#!/bin/sh
# Content server stand-in: builds english.db from english.sql and serves it, with images/,
# on 127.0.0.1:8000 (Common.APP_URL).
cd "$(dirname "$0")"
rm -f english.db
python3 -c "import sqlite3; sqlite3.connect('english.db').executescript(open('english.sql', encoding='utf-8').read())"
exec python3 -m http.server 8000 --bind 127.0.0.1
