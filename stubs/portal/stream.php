[
	{"img": "http://portal.example/post1.png", "txt": "Visited the flood-hit villages of the constituency today.", "link": "http://portal.example/posts/1"},
	{"img": "http://portal.example/post2.png", "txt": "New school building opened for 600 students.", "link": "http://portal.example/posts/2"},
	{"img": "http://portal.example/post3.png", "txt": "Thanks to everyone who joined the youth rally.", "link": "http://portal.example/posts/3"}
]
