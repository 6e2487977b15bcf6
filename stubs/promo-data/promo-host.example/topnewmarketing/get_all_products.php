{"success":1,"products":[
{"uid":"1","name":"camera.png","url":"https://play.google.com/store/apps/details?id=com.example.camera&hl=en","appname":"Pro Camera","icon":"1"},
{"uid":"2","name":"music.png","url":"https://play.google.com/store/apps/details?id=com.example.music&hl=en","appname":"Music Box","icon":"1"},
{"uid":"3","name":"notes.png","url":"https://play.google.com/store/apps/details?id=com.example.notes&hl=en","appname":"Quick Notes","icon":"2"},
{"uid":"4","name":"chess.png","url":"https://play.google.com/store/apps/details?id=com.example.chess&hl=en","appname":"Chess Club","icon":"2"}
]}
