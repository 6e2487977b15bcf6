{"success":1,"products":[
{"uid":"1","name":"frames.png","url":"https://play.google.com/store/apps/details?id=com.example.frames&hl=en","appname":"Photo Frames","icon":"1"},
{"uid":"2","name":"collage.png","url":"https://play.google.com/store/apps/details?id=com.example.collage&hl=en","appname":"Collage Maker","icon":"1"},
{"uid":"3","name":"stickers.png","url":"https://play.google.com/store/apps/details?id=com.example.stickers&hl=en","appname":"Sticker Pack","icon":"1"},
{"uid":"4","name":"facepaint.png","url":"https://play.google.com/store/apps/details?id=com.example.facepaint&hl=en","appname":"Face Paint","icon":"1"},
{"uid":"5","name":"puzzle.png","url":"https://play.google.com/store/apps/details?id=com.example.puzzle&hl=en","appname":"Puzzle Quest","icon":"2"},
{"uid":"6","name":"words.png","url":"https://play.google.com/store/apps/details?id=com.example.words&hl=en","appname":"Word Game","icon":"2"},
{"uid":"7","name":"self.png","url":"https://play.google.com/store/apps/details?id=com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape&hl=en","appname":"Body Shape","icon":"1"}
]}
