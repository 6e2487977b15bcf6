[{"name":"Quick Notes","image":"notes.png","url":"com.example.notes","sloatid":33},
{"name":"Chess Club","image":"chess.png","url":"com.example.chess","sloatid":33},
{"name":"Radio","image":"radio.png","url":"com.example.radio","sloatid":12}]
